import java.io.File;

public class FileName implements BridgeConstants2, BiddingSystemStrings {
   public String fullName;     // The full file name, e.g. D:\MyCode\myFile.txt
   public String drive;        // The drive, e.g. D:
   public String path;         // The file path sans trailing slash, e.g. \MyCode
   public String pathSeparator;    // The path plus the trailing slash
   public String name;             // The file name, e.g. myFile
   public String extension;        // The file ext, e.g. txt

   /**
    * Either path or pathSep may be null; composeName derives the missing one from the other.
    */
   public FileName(String drive, String path, String pathSep, String name,
      String ext) {
      this.drive = drive;
      this.path = path;
      this.pathSeparator = pathSep;
      this.name = name;
      this.extension = ext;
      composeName();
   }

   public FileName(String fullName) {
      this.fullName = fullName;
      parseName();
   }

   /**
    * If both path and pathSeparator are null, this throws. Example: pathSeparator "\MyCode\" gives
    * path "\MyCode". The dot is added only when the extension is a different object from the empty
    * literal.
    */
   public void composeName() {
      if (path == null)
         path = pathSeparator.substring(0, pathSeparator.length()-1);
      if (pathSeparator == null)
         pathSeparator = path + File.separator;

      fullName = drive + pathSeparator + name;
      if (extension != "")
         fullName += "." + extension;
   }

   /**
    * Example: "D:\MyCode\myFile.txt" gives drive "D:", path "\MyCode", pathSeparator "\MyCode\",
    * name "myFile", extension "txt". Only the first colon and the last separator and dot count.
    */
   public void parseName() {
      int ncno; // name colon number
      String tailName;//String of file name without drive name
      int fileno;//file separator number
      int dotno;//dot number

      ncno = fullName.indexOf(":");
      if (ncno > -1){	//if colon exist
            drive = fullName.substring(0,ncno+1);
            tailName = fullName.substring(ncno+1);
      }
      else{//if colon doesn't exist
            drive = "";
            tailName = fullName;
      }

      fileno = tailName.lastIndexOf(File.separator);
      if (fileno > -1){	//if file separator exists
            path = tailName.substring(0,fileno);
            pathSeparator =  tailName.substring(0,fileno+1);//with "\"
            tailName = tailName.substring(fileno+1);
      }
      else{//if directory name doesn't exist
            path = "";
            pathSeparator = "";
      }

      dotno = tailName.lastIndexOf(".");
      if(dotno >-1){//if dot exist
          name = tailName.substring(0,dotno);
          extension = tailName.substring(dotno+1);
      }
      else{//if dot doesn't exist
          name = tailName;
          extension = "";
      }
   }

   /**
    * The name and extension are kept; the location fields are replaced and the full name rebuilt
    * before the file system is checked.
    */
   public boolean resetAndCheckExists(String drive, String path, String pathSeparator) {
      this.drive = drive;
      this.path = path;
      this.pathSeparator = pathSeparator;

      composeName();

      return (new File(fullName)).exists();
   }

   public void dumpFields() {
      ++BridgeGameMain.startupStage;
      System.out.println(TextUtils.indent() + "bbfileblok showFileBlok");
      ++BridgeGameMain.startupStage;
      System.out.println(TextUtils.indent() + "fullName = " + fullName);
      System.out.println(TextUtils.indent() + "drive    = " + drive);
      System.out.println(TextUtils.indent() + "path     = " + path);
      System.out.println(TextUtils.indent() + "pathSep  = " + pathSeparator);
      System.out.println(TextUtils.indent() + "name     = " + name);
      System.out.println(TextUtils.indent() + "ext      = " + extension);
      --BridgeGameMain.startupStage;
      System.out.println(TextUtils.indent() + "bbfileblok showFileBlok done");
      --BridgeGameMain.startupStage;
   }

}//class FileName
