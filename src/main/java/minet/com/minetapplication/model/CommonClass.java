/*
 * Holds the database file name and version, the column and table name strings, and the CREATE
 * TABLE statements for seven tables: FormarDetails, landdetails, cropdetails, gps, component,
 * IMAGE and REMOBJTABlE. Each statement begins with an autoincrement integer key followed by an
 * applicationnumber text column, which ties the rows of every table to one application. All other
 * columns are TEXT except the BLOB image column. Statements are built by concatenating the name
 * constants, so changing a constant's value changes the schema it creates.
 */
package minet.com.minetapplication.model;

public class CommonClass {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASENAME = "minet.db";
    public static final String FATHERNAME = "fathername";
    public static final String ADDRESS = "address";
    public static final String CATEGORY = "category";
    public static final String TOTALLAND = "totalland";
    public static final String TABLENAME = "FormarDetails";
    public static final String FORMERID = "id";
    public static final String FORMERNAME = "name";
    /**
     * Produces "CREATE TABLE FormarDetails(id INTEGER PRIMARY KEY AUTOINCREMENT,applicationnumber
     * Text,username Text,name TEXT,…,techType TEXT )". The qualified forward references such as
     * CommonClass.OWNERSHIP are legal, and because every operand is a compile-time constant the
     * string is folded at compile time, so declaration order cannot yield null.
     */
    public static final String CREATE_TABLE = "CREATE"+" "+"TABLE"+" " +TABLENAME+"("+FORMERID+" "+
            "INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","+
            "applicationnumber"+" "+"Text"+","+
            "username"+" "+"Text"+","+
            FORMERNAME+" "+"TEXT"+","+CommonClass.OWNERSHIP +" "+"TEXT"+","+FATHERNAME+" "+"TEXT"+","
            +CommonClass.GENDER+" "+"TEXT"+","+ADDRESS+" "+"TEXT"+","+CATEGORY+" "+"TEXT"+","+TOTALLAND+" " +
            "TEXT"+","+CommonClass.TYPE+" "+"TEXT"+","+CommonClass.INSTALATIONAREA+" "+"TEXT"+","+
            CommonClass.SPACING+" "+"TEXT"+","+CommonClass.TECHTYPE+" "+"TEXT"+" "+")";
    public static final String OWNERSHIP = "ownership";
    public static final String GENDER = "gender";
    public static final String TYPE = "type";
    public static final String INSTALATIONAREA = "instalatinArea";
    public static final String SPACING = "spacing";
    public static final String TECHTYPE = "techType";
    /**
     * Equal to the literal "username" typed inline in CREATE_TABLE, just as APPLICATIONNUMBER
     * equals the inline "applicationnumber" literal.
     */
    public static final String USERNAME = "username";
    public  static final String APPLICATIONNUMBER="applicationnumber";

    /**
     * Columns in order are id, applicationnumber, khasara, kila, kanal and marala, all stored as
     * text.
     */
    public static final String CREATE_TABLE_LAND = "CREATE"+" "+"TABLE"+" " +CommonClass.LANDTABLE+"("
            +CommonClass.LANDID+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","
            +APPLICATIONNUMBER+" Text,"
            +CommonClass.KHASARA+" "+"TEXT"+","+
            CommonClass.KILA+" "+"TEXT"+","+CommonClass.KANAL+" "+"TEXT"+","+CommonClass.MARALA+" "+"TEXT"+" "+")";

    public static final String KHASARA = "khasara";
    public static final String KILA = "kila";
    public static final String KANAL = "kanal";
    public static final String MARALA = "marala";
    public static final String LANDTABLE = "landdetails";

    /**
     * cropdetails reuses the names "name" and "type" that FormarDetails also uses. They live in
     * separate tables, so there is no clash.
     */
    public static final String CREATE_TABLE_CROP = "CREATE"+" "+"TABLE"+" " +CommonClass.CROPTABLE+"("
            +CommonClass.CROPID+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","
            +APPLICATIONNUMBER+" Text,"
            +
            CommonClass.CROPNAME+" "+"TEXT"+","+
            CommonClass.CROPTYPE+" "+"TEXT"+","+CommonClass.CROPAREA+" "+"TEXT"+","+CommonClass.checkInstall+" "+"TEXT"+")";

    public static final String CROPNAME = "name";
    public static final String CROPTYPE = "type";
    public static final String CROPAREA = "area";
    public static final String CROPID = "id";
    /**
     * FORMERID, CROPID, LANDID, GPSID and COMID all hold "id", so each table's key column has the
     * same name.
     */
    public static final String LANDID = "id";

    public static final String checkInstall = "chkinstall";
    public static final String CROPTABLE = "cropdetails";

    /**
     * Latitude and longitude are stored as TEXT, not numeric columns.
     */
    public static final String CREATE_TABLE_GPS = "CREATE"+" "+"TABLE"+" " +CommonClass.GPSTABLE+"("
            +CommonClass.GPSID+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","
            +APPLICATIONNUMBER+" Text,"
            +CommonClass.GPSLATTITUDE+" "+"TEXT"+","+
            CommonClass.GPSLONGITUDE+" "+"TEXT"+","+
            CommonClass.GPSADDRESS+" "+"TEXT"+")";

    public static final String GPSID = "id";
    public static final String GPSLATTITUDE = "lattitue";
    public static final String GPSLONGITUDE = "longitude";
    public static final String GPSADDRESS = "address";
    public static final String GPSTABLE="gps";

    /**
     * Nine columns: id, applicationnumber, comcode, name, unit, UomCode, bis, vendorquality and
     * installedquantity. Their order differs from the field order in ComponenetModel.
     */
    public static final String CREATE_TABLE_COMPONENT = "CREATE"+" "+"TABLE"+" " +CommonClass.COMPONENTTABLE+"("+
            CommonClass.COMID+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","
            +APPLICATIONNUMBER+" Text,"+
            CommonClass.COMCODE+" "+"TEXT"+","+CommonClass.COMNAME+" "+"TEXT"+","+CommonClass.COMUNIT+" "+"TEXT"+","+CommonClass.COMUCODE+" "+"TEXT"+","
            +CommonClass.COMBIS +" "+"TEXT"+","+CommonClass.COMVQ+" "+"TEXT"+","+CommonClass.COMIQ+" "+"TEXT"+" "+")";


    public static final String COMCODE = "comcode";

    public static final String COMID = "id";
    public static final String COMNAME = "name";
    public static final String COMUNIT = "unit";
    public static final String COMUCODE = "UomCode";
    public static final String COMBIS = "bis";
    public static final String COMVQ = "vendorquality";
    public static final String COMIQ = "installedquantity";
    public static final String COMPONENTTABLE="component";

    /**
     * The image bytes go in a BLOB column beside their name and description text.
     */
    public static final String CREATE_TABLE_IMAGE = "CREATE"+" "+"TABLE"+" " +CommonClass.IMAGETABLE+"("
            +CommonClass.Imageid+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","+
            APPLICATIONNUMBER+" Text,"+
            CommonClass.ImageName+" "+"TEXT"+","+CommonClass.ImageDiscripn+" "+"TEXT"+","+CommonClass.ImageFILLE+" "+"BLOB"+")";

    public static final String Imageid = "imageid";
    public static final String ImageName = "imagename";
    public static final String ImageDiscripn = "discription";
    public static final String ImageFILLE="image";

    public static final String IMAGETABLE = "IMAGE";



    /**
     * Fourteen columns: ID, applicationnumber, REMARK and OBS1 to OBS11. RemarkFragment fills the
     * eleven OBS columns with "True" or "false" strings.
     */
    public static final String CREATE_TABLE_OBJ = "CREATE"+" "+"TABLE"+" " +CommonClass.REMOBJTABlE+"("
            +CommonClass.ID+" "+"INTEGER"+" "+"PRIMARY"+" "+"KEY"+" "+"AUTOINCREMENT"+","+
            APPLICATIONNUMBER+" TEXT,"+
            CommonClass.REMARK+" "+"TEXT"+","+CommonClass.OBS1+" "+"TEXT"+","+CommonClass.OBS2+" "+"TEXT"+","+CommonClass.OBS3+" "+"TEXT"+","
            +CommonClass.OBS4 +" "+"TEXT"+","+CommonClass.OBS5+" "+"TEXT"+","+CommonClass.OBS6+" "+"TEXT"+","
            +CommonClass.OBS7 +" "+"TEXT"+","+CommonClass.OBS8+" "+"TEXT"+","+CommonClass.OBS9+" "+"TEXT"+","
            +CommonClass.OBS10 +" "+"TEXT"+","+CommonClass.OBS11+" "+"TEXT"+")";

    public static final String ID = "ID";
    public static final String REMARK = "REMARK";
    public static final String OBS1 = "OBS1";
    public static final String OBS2 = "OBS2";
    public static final String OBS3 = "OBS3";
    public static final String OBS4 = "OBS4";
    public static final String OBS5 = "OBS5";
    public static final String OBS6 = "OBS6";
    public static final String OBS7 = "OBS7";
    public static final String OBS8 = "OBS8";
    public static final String OBS9 = "OBS9";
    public static final String OBS10 = "OBS10";
    public static final String OBS11 = "OBS11";
    public static final String REMOBJTABlE = "REMOBJTABlE";

}
