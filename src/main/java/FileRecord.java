/*
 * Holds one file name as a serializable record; its string form puts a fixed tag before the name.
 */
import java.io.Serializable;

public class FileRecord
        implements Serializable
{
    public String fileName;

    public FileRecord (String fileName) {
        this.fileName = fileName;
    }

    @Override
    public java.lang.String toString () {
        return "bhserfile " + fileName;
    }
}
