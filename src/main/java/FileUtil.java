import java.io.File;

public class FileUtil {

    /**
     * Check if a file exists
     * 
     * @param fileName Name of file
     * @return true if file exists
     */

    public static boolean fileExists(String fileName) {

        return new File(fileName).exists();
    }
}
