/*
 * Stores field applications in a local SQLite database: one details row plus land, crop,
 * component, GPS, image and remark/observation rows, tied together only by a shared
 * applicationnumber text column. The insert methods, except insertRemObs, take the application
 * number from SessionData rather than from their arguments, so the session value must be set
 * before they run. The read methods select by application number with COLLATE NOCASE and map each
 * cursor row into a model object. deleteRecord removes one application from all seven tables. Most
 * methods open the database, run one statement, log and swallow any exception, and close the
 * database in finally, returning 0, -1 or an empty list when nothing was done.
 */
package minet.com.minetapplication.minetdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.model.CommonClass;
import minet.com.minetapplication.model.ComponenetModel;
import minet.com.minetapplication.model.CropModel;
import minet.com.minetapplication.model.ImageModel;
import minet.com.minetapplication.model.LandCropModel;
import minet.com.minetapplication.model.LatLangModel;
import minet.com.minetapplication.model.XmlParse;

/**
 * SQLiteOpenHelper subclass. The framework calls onCreate the first time the database file is
 * opened, and onUpgrade when CommonClass.DATABASE_VERSION is higher than the version stored in the
 * file.
 */
public class FormarDataBase extends SQLiteOpenHelper {

    /**
     * Does not open the database; the file is created or upgraded lazily on the first
     * getWritableDatabase or getReadableDatabase call made by the methods below.
     */
    public FormarDataBase(Context context) {
        super(context, CommonClass.DATABASENAME, null, CommonClass.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Main table with one row per stored application, found by applicationnumber and filtered
        // per user by username; the methods here do not read its numeric id back.
        String CREATE_FORMAR_TABLE = "CREATE TABLE FormarDetails("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "username Text," +
                "name TEXT," +
                "ownership TEXT," +
                "fathername TEXT," +
                "gender TEXT," +
                "address TEXT," +
                "category TEXT," +
                "totalland TEXT," +
                "type TEXT," +
                "instalatinArea TEXT," +
                "spacing TEXT," +
                "techType TEXT" +
                " )";
        db.execSQL(CREATE_FORMAR_TABLE);

        // Land rows, several per application. Every child table repeats applicationnumber as plain
        // text with no foreign key, so the rows of an application are linked and removed only
        // through that value (see deleteRecord).
        String CREATE_LAND_TABLE = "CREATE TABLE landdetails("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "khasara TEXT," +
                "kila TEXT," +
                "kanal TEXT," +
                "marala TEXT" +
                " )";
        db.execSQL(CREATE_LAND_TABLE);

        // chkinstall is set to an empty string on insert and is later overwritten by
        // UpdateCROPAREA for all crops of an application at once.
        String CREATE_CROP_TABLE = "CREATE TABLE cropdetails("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "name TEXT," +
                "type TEXT," +
                "area TEXT," +
                "chkinstall TEXT" +
                ")";
        db.execSQL(CREATE_CROP_TABLE);


        // vendorquality holds the value from getVendorQuantity. installedquantity is the one field
        // changed later, by UpdateComponent, using the row id.
        String CREATE_COM_TABLE = "CREATE TABLE component("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "comcode TEXT," +
                "name TEXT," +
                "unit TEXT," +
                "UomCode TEXT," +
                "bis TEXT," +
                "vendorquality TEXT," +
                "installedquantity TEXT" +
                " )";
        db.execSQL(CREATE_COM_TABLE);


        // The coordinates go into TEXT columns, so SQLite's TEXT affinity stores the inserted
        // doubles as text; getGPS turns them back into numbers with getDouble.
        String CREATE_GPS_TABLE = "CREATE TABLE gps("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "lattitue TEXT," +
                "longitude TEXT," +
                "address TEXT" +
                ")";
        db.execSQL(CREATE_GPS_TABLE);



        // Images are held inline as BLOBs under their own key, imageid. getImageDetails exposes
        // that key so updateImageDescription, getImage, getImageBytes and deleteImageRecord can
        // each address one picture.
        String CREATE_IMAGE_TABLE = "CREATE TABLE IMAGE(" +
                "imageid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber Text," +
                "imagename TEXT," +
                "discription TEXT," +
                "image BLOB)";
        db.execSQL(CREATE_IMAGE_TABLE);


        // One remark and eleven observation slots per application. SQLite column names are
        // case-insensitive, so the queries below can write APPLICATIONNUMBER for the
        // applicationnumber column.
        String CREATE_REM_OBJ_TABLE= "CREATE TABLE REMOBJTABlE("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "applicationnumber TEXT," +
                "REMARK TEXT," +
                "OBS1 TEXT," +
                "OBS2 TEXT," +
                "OBS3 TEXT," +
                "OBS4 TEXT," +
                "OBS5 TEXT," +
                "OBS6 TEXT," +
                "OBS7 TEXT," +
                "OBS8 TEXT," +
                "OBS9 TEXT," +
                "OBS10 TEXT," +
                "OBS11 TEXT" +
                ")";
        db.execSQL(CREATE_REM_OBJ_TABLE);

    }
    /**
     * Any version change, whatever oldVersion and newVersion are, drops all seven tables and
     * rebuilds them through onCreate, so every stored application is discarded rather than
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FormarDetails");
        db.execSQL("DROP TABLE IF EXISTS landdetails");
        db.execSQL("DROP TABLE IF EXISTS cropdetails");
        db.execSQL("DROP TABLE IF EXISTS component");
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS IMAGE");
        db.execSQL("DROP TABLE IF EXISTS REMOBJTABlE");
        // Create tables again
        onCreate(db);
    }


    /**
     * Writes only the first element of formarDetails; further elements are ignored, and an empty
     * list inserts nothing and returns 0. Returns the row id from db.insert, which is -1 if SQLite
     * rejects the row; an exception is only logged and leaves the result at 0.
     */
    public long insertFormarDetails(List<XmlParse> formarDetails, Context context) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (formarDetails.size() > 0) {
                XmlParse xmlParse = formarDetails.get(0);
                ContentValues values = new ContentValues();
                // Both the application number and the user name come from the session, read
                // through the same SessionData getter with different keys. getApplicationNos and
                // getTechnologyType later find this row by that user name.
                values.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
                values.put("username", SessionData.getApplicationNumber(context, SessionData.USERNAME));
                values.put("name", xmlParse.getName());
                values.put("ownership", xmlParse.getOwnership());
                values.put("fathername", xmlParse.getFathersName());
                values.put("gender", xmlParse.getGender());
                values.put("address", xmlParse.getAddress());
                values.put("category", xmlParse.getCategory());
                values.put("totalland", xmlParse.getTotalLandOwnership());
                values.put("type", xmlParse.getType());
                values.put("instalatinArea", xmlParse.getInstallationArea());
                values.put("spacing", xmlParse.getSpacing());
                values.put("techType", xmlParse.getTechType());

                id = db.insert("FormarDetails", null, values);
                Log.e("ID", "" + id);
            }

        } catch (Exception ex) {

            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }

    //check the record exists or not
    public int CountDetails(String number) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        try {
            String sql = " select count(*) from FormarDetails where applicationnumber=? COLLATE NOCASE";
            // count(*) always yields exactly one row, so moveToFirst and getInt(0) need no
            // emptiness check.
            Cursor mCount = db.rawQuery(sql, new String[]{number});
            mCount.moveToFirst();
            count = mCount.getInt(0);
            mCount.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return count;
    }

    //getApplication number list
    public ArrayList<String> getApplicationNos(String username) {
        ArrayList<String> applicationList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from FormarDetails where username=? COLLATE NOCASE";
            Log.e("App SQL", sql);
            Cursor cursor = db.rawQuery(sql, new String[]{username});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    applicationList.add(cursor.getString(cursor.getColumnIndex("applicationnumber")));
                    cursor.moveToNext();

                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }

        return applicationList;
    }

    //get Technology type string
    public ArrayList<String> getTechnologyType(String username) {
        ArrayList<String> techTypeList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from FormarDetails where username=? COLLATE NOCASE";
            Log.e("Tech SQL", sql);
            Cursor cursor = db.rawQuery(sql, new String[]{username});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    techTypeList.add(cursor.getString(cursor.getColumnIndex("techType")));
                    cursor.moveToNext();

                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }

        return techTypeList;
    }

    //get Formar Details by application number
    public List<XmlParse> getFormarDetails(String applicationnumber) {
        List<XmlParse> xmlParseList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from FormarDetails where applicationnumber = ? COLLATE NOCASE";
            Log.e("SQL", sql);
            Cursor cursor = db.rawQuery(sql, new String[]{applicationnumber});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    XmlParse xmlParse = new XmlParse();
                    xmlParse.setName(cursor.getString(cursor.getColumnIndex("name")));
                    xmlParse.setFathersName(cursor.getString(cursor.getColumnIndex("fathername")));
                    xmlParse.setOwnership(cursor.getString(cursor.getColumnIndex("ownership")));
                    xmlParse.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                    xmlParse.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    xmlParse.setTotalLandOwnership(cursor.getString(cursor.getColumnIndex("totalland")));
                    xmlParse.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    xmlParse.setInstallationArea(cursor.getString(cursor.getColumnIndex("instalatinArea")));
                    xmlParse.setType(cursor.getString(cursor.getColumnIndex("type")));
                    xmlParse.setSpacing(cursor.getString(cursor.getColumnIndex("spacing")));
                    xmlParse.setTechType(cursor.getString(cursor.getColumnIndex("techType")));
                    xmlParseList.add(xmlParse);
                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return xmlParseList;
    }


    //insert the crop details silently

    public long insertCROP(List<CropModel> cropModelList, Context context) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (cropModelList.size() > 0) {
                for (int i = 0; i < cropModelList.size(); i++) {
                    CropModel cropModel = cropModelList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
                    values.put("name", cropModel.getName());
                    values.put("type", cropModel.getType());
                    values.put("area", cropModel.getArea());
                    // Starting with an empty string means getCropArea returns an empty value until
                    // UpdateCROPAREA sets one.
                    values.put("chkinstall", "");
                    id = db.insert("cropdetails", null, values);
                    Log.e("CROP", "" + id);
                }

            }

        } catch (Exception ex) {

            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }


    //count the stored crop rows
    public int CountCROP() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        try {

            Cursor mCount = db.rawQuery("select count(*) from  cropdetails", null);
            mCount.moveToFirst();
            count = mCount.getInt(0);
            mCount.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return count;
    }

    //get the crop details of an application

    public List<CropModel> getCROPDetails(String application) {
        List<CropModel> cropModelList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from cropdetails where applicationnumber = ? COLLATE NOCASE";

            Cursor cursor = db.rawQuery(sql, new String[]{application});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    CropModel cropModel = new CropModel();
                    cropModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    cropModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                    cropModel.setArea(cursor.getString(cursor.getColumnIndex("area")));
                    cropModelList.add(cropModel);
                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return cropModelList;
    }

    //update the area

    public void UpdateCROPAREA(String number, String applicationNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("chkinstall", number);
            long l = db.update("cropdetails", cv, "applicationnumber = ?", new String[]{applicationNo});
            Log.e("Update Successfully", "" + l);
        } catch (Exception e) {
            Log.e("UpdateArea", e.toString());
        } finally {
            if (db != null)
                db.close();
        }

    }

    /**
     * Returns an open cursor over chkinstall, already moved to its first row. The caller must
     * close it, and must check getCount, because with no matching row the cursor sits past the
     * end. The filter uses LIKE, which in SQLite ignores ASCII case and treats % and _ in
     * applicationNo as wildcards.
     */
    public Cursor getCropArea(String applicationNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("cropdetails", new String[]{"chkinstall"},
                "\"applicationnumber\" like ?", new String[]{String.valueOf(applicationNo)}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }


    //insert the land details silently
    public long insertLAND(List<LandCropModel> landCropModelList, Context context) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (landCropModelList.size() > 0) {
                for (int i = 0; i < landCropModelList.size(); i++) {
                    LandCropModel landCropModel = landCropModelList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
                    values.put("khasara", landCropModel.getKhasra());
                    values.put("kila", landCropModel.getKila());
                    values.put("kanal", landCropModel.getKanal());
                    values.put("marala", landCropModel.getMarla());
                    id = db.insert("landdetails", null, values);
                    Log.e("LAND", "" + id);
                }

            }

        } catch (Exception ex) {

            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }


    //count the stored land rows
    public int CountLAND() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        try {

            Cursor mCount = db.rawQuery("select count(*) from  landdetails", null);
            mCount.moveToFirst();
            count = mCount.getInt(0);
            mCount.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return count;
    }

    /**
     * Maps each land row of the application, matched regardless of case, back into LandCropModel,
     * using the same column-to-field pairing that insertLAND used when writing.
     */
    public List<LandCropModel> getLANDDetails(String application) {
        List<LandCropModel> landCropModelList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from landdetails where applicationnumber = ?  COLLATE NOCASE";
            Log.e("SQL", sql);
            Cursor cursor = db.rawQuery(sql, new String[]{application});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    LandCropModel landCropModel = new LandCropModel();
                    landCropModel.setKhasra(cursor.getString(cursor.getColumnIndex("khasara")));
                    landCropModel.setKila(cursor.getString(cursor.getColumnIndex("kila")));
                    landCropModel.setKanal(cursor.getString(cursor.getColumnIndex("kanal")));
                    landCropModel.setMarla(cursor.getString(cursor.getColumnIndex("marala")));
                    landCropModelList.add(landCropModel);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return landCropModelList;
    }

    /**
     * Stores one point for the session application and returns its row id: -1 if the insert is
     * rejected, or 0 if an exception was logged. Nothing checks for an existing identical point,
     * so two calls with the same coordinates leave two rows.
     */
    public long insertGPS(double lattitude, double longitude, String address, Context context) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
            values.put("lattitue", lattitude);
            values.put("longitude", longitude);
            values.put("address", address);
            id = db.insert("gps", null, values);
            Log.e("GPS", "" + id);

        } catch (Exception ex) {

            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }


    //check the gps containing the data or not
    public int CountGPS(String applicationnumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        try {
            Cursor mCount = db.rawQuery("select count(*) from  gps where applicationnumber = ? COLLATE NOCASE", new String[]{applicationnumber});
            mCount.moveToFirst();
            count = mCount.getInt(0);
            mCount.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return count;
    }


    /**
     * Returns every point of the application, matched regardless of case. getDouble parses the
     * text that TEXT affinity made of each stored coordinate back into a double.
     */
    public List<LatLangModel> getGPS(String application) {
        List<LatLangModel> latLangModelList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from gps where applicationnumber = ? COLLATE NOCASE";
            Cursor cursor = db.rawQuery(sql, new String[]{application});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    LatLangModel latLangModel = new LatLangModel();
                    latLangModel.setLattitude(cursor.getDouble(cursor.getColumnIndex("lattitue")));
                    latLangModel.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    latLangModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    latLangModelList.add(latLangModel);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return latLangModelList;
    }

//delete the gps point

    public boolean deleteGPSRecord(double lat, double lng) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("gps", "lattitue=" + lat + " AND longitude=" + lng, null) > 0;
    }


    //insert the component details silently

    public long insertCOMPONENT(List<ComponenetModel> componenetModelList, Context context) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (componenetModelList.size() > 0) {
                for (int i = 0; i < componenetModelList.size(); i++) {
                    ComponenetModel componenetModel = componenetModelList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
                    values.put("comcode", componenetModel.getCompCode());
                    values.put("name", componenetModel.getName());
                    values.put("UomCode", componenetModel.getUomCode());
                    values.put("unit", componenetModel.getUnit());
                    values.put("bis", componenetModel.getBis());
                    values.put("vendorquality", componenetModel.getVendorQuantity());
                    values.put("installedquantity", componenetModel.getInstalledQuantity());
                    id = db.insert("component", null, values);
                    Log.e("LAND", "" + id);
                }

            }

        } catch (Exception ex) {

            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }

    //update the component details
    public void UpdateComponent(String number, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("installedquantity", number);
            long l = db.update("component", cv, "id=" + id, null);
            Log.e("Update Successfully", "" + l);
        } catch (Exception e) {
            Log.e("UpdateComponent", e.toString());
        } finally {
            if (db != null)
                db.close();
        }

    }


    //count the stored component rows
    public int CountCOMPONENT() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = 0;
        try {

            Cursor mCount = db.rawQuery("select count(*) from  component", null);
            mCount.moveToFirst();
            count = mCount.getInt(0);
            mCount.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return count;
    }

    //get the component details of an application

    public List<ComponenetModel> getCOMPONENT(String application) {
        List<ComponenetModel> componenetModelList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from component where applicationnumber = ? COLLATE NOCASE";

            Cursor cursor = db.rawQuery(sql, new String[]{application});
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    ComponenetModel componenetModel = new ComponenetModel();
                    componenetModel.setComid(cursor.getInt(cursor.getColumnIndex("id")));
                    componenetModel.setCompCode(cursor.getString(cursor.getColumnIndex("comcode")));
                    componenetModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    componenetModel.setUomCode(cursor.getString(cursor.getColumnIndex("UomCode")));
                    componenetModel.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
                    componenetModel.setBis(cursor.getString(cursor.getColumnIndex("bis")));
                    componenetModel.setVendorQuantity(cursor.getString(cursor.getColumnIndex("vendorquality")));
                    componenetModel.setInstalledQuantity(cursor.getString(cursor.getColumnIndex("installedquantity")));
                    componenetModelList.add(componenetModel);
                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return componenetModelList;
    }


    //insert image

    public void InsertImage(String imagename, String imagediscription, byte[] image, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put("imagename", imagename);
            contentValues.put("applicationnumber", SessionData.getApplicationNumber(context, SessionData.APPLICATIONNUMBER));
            contentValues.put("discription", imagediscription);
            contentValues.put("image", image);
            db.insert("IMAGE", null, contentValues);
            Log.e("ImageInseted", "Successfully");
        } catch (Exception e) {
            Log.e("SQlite", e.toString());
        } finally {
            if (db != null)
                db.close();
        }

    }

    //get the images of an application

    public List<ImageModel> getImageDetails(String application) {
        List<ImageModel> imageModelList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            String sql = " Select * from IMAGE where applicationnumber = ? COLLATE NOCASE";
            Cursor cursor = db.rawQuery(sql, new String[]{application});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    ImageModel imageModel = new ImageModel();
                    imageModel.setId(cursor.getInt(cursor.getColumnIndex("imageid")));
                    imageModel.setDiscription(cursor.getString(cursor.getColumnIndex("discription")));
                    imageModel.setImageName(cursor.getString(cursor.getColumnIndex("imagename")));
                    imageModel.setBytes(cursor.getBlob(cursor.getColumnIndex("image")));
                    imageModelList.add(imageModel);
                    cursor.moveToNext();

                }

            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("SqlitException", ex.toString());
        } finally {
            if (db != null)
                db.close();
        }
        return imageModelList;
    }


    /**
     * Counts the application's images as the number of rows a select returns, matched regardless
     * of case; 0 means none are stored.
     */
    public int getImageCount(String applicationnumber) {
        String countQuery = "SELECT  * FROM IMAGE where applicationnumber= ? COLLATE NOCASE";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(applicationnumber)});
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    /**
     * Replaces the description of the one image whose imageid matches. An unknown id updates
     * nothing, and only the logged count reveals it.
     */
    public void updateImageDescription(String description, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("discription", description);
            long l = db.update("IMAGE", cv, "imageid = " + id, null);
            Log.e("Update Successfully", "" + l);
        } catch (Exception e) {
            Log.e("UpdateComponent", e.toString());
        } finally {
            if (db != null)
                db.close();
        }
    }

    //get the Image from the sqlite
    public Bitmap getImage(int id) {
        String qu = "SELECT * FROM IMAGE where imageid= '" + id + "'";
        Cursor cur = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cur = db.rawQuery(qu, new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the found path the cursor is closed before the bitmap is returned; the later close
        // runs only when no row matched.
        if (cur != null) {
            if (cur.moveToFirst()) {
                int index = cur.getColumnIndexOrThrow("image");
                byte[] imgByte = cur.getBlob(index);
                cur.close();
                return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return null;
    }

    /**
     * Runs the same lookup as getImage but returns the stored bytes undecoded, or null when no row
     * has this imageid.
     */
    public byte[] getImageBytes(int id) {
        String qu = "SELECT * FROM IMAGE where imageid= '" + id + "'";
        Cursor cur = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cur = db.rawQuery(qu, new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cur != null) {
            if (cur.moveToFirst()) {
                int index = cur.getColumnIndexOrThrow("image");
                byte[] imgByte = cur.getBlob(index);
                cur.close();
                return imgByte;
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return null;
    }


    /**
     * Deletes the image with this imageid; returns true when a row was removed and false when none
     * matched.
     */
    public boolean deleteImageRecord(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete("IMAGE", "imageid=" + id, null) > 0;
    }


    //insert the remark and observation values
    public long insertRemObs( String applicationNo,String remark,String obs1,String obs2,String obs3,String obs4,String obs5,
                              String obs6,String obs7,String obs8,String obs9,String obs10,String obs11) {
        // Unlike the other inserts, this one takes the application number as an argument instead
        // of reading it from the session. Each call adds a new row, so storing twice for one
        // application leaves two rows: the updates below change both, and getRemarkObj reads
        // whichever comes first. Returns the row id, -1 on rejection, or 0 after a logged
        // exception.
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("applicationnumber", applicationNo);
            values.put("REMARK", remark);
            values.put("OBS1",obs1);
            values.put("OBS2",obs2);
            values.put("OBS3",obs3);
            values.put("OBS4",obs4);
            values.put("OBS5",obs5);
            values.put("OBS6",obs6);
            values.put("OBS7",obs7);
            values.put("OBS8",obs8);
            values.put("OBS9",obs9);
            values.put("OBS10",obs10);
            values.put("OBS11",obs11);

            id = db.insert("REMOBJTABlE", null, values);
            Log.e("ID", "" + id);
        } catch (Exception ex) {
            Log.e("Exception ex", ex.toString());

        } finally {
            if (db != null)
                db.close();
        }
        return id;
    }



    /**
     * Overwrites REMARK on every remark row of the application, matched exactly rather than
     * regardless of case. Nothing is created when no row exists, so insertRemObs must have run
     * first for the remark to be kept.
     */
    public void updateRemark(String remark, String applicationNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("REMARK", remark);
            long l = db.update("REMOBJTABlE", cv, "applicationnumber = ?", new String[]{applicationNo});
            Log.e("Update Successfully", "" + l);
        } catch (Exception e) {
            Log.e("UpdateComponent", e.toString());
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * obj names the column to change; for example, updateObj with OBS3, yes and A1 sets OBS3 to
     * yes on the rows of A1. A name that is not a column of this table makes the update throw,
     * which is caught and logged, and the row stays unchanged. As with updateRemark, the
     * application number must already have a row.
     */
    public void updateObj(String obj, String objValue, String applicationNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(obj, objValue);
            long l = db.update("REMOBJTABlE", cv, "applicationnumber = ?", new String[]{applicationNo});
            Log.e("Update Successfully", "" + l);
        } catch (Exception e) {
            Log.e("UpdateComponent", e.toString());
        } finally {
            if (db != null)
                db.close();
        }
    }



    /**
     * Lists the applicationnumber of every remark row, across all users, with one entry per row,
     * so an application stored twice appears twice.
     */
    public ArrayList<String> getRemObjApplicationNos() {
        ArrayList<String> applicationList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String sql = " Select * from REMOBJTABlE";
            Log.e("SQL", sql);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    applicationList.add(cursor.getString(cursor.getColumnIndex("applicationnumber")));
                    cursor.moveToNext();

                }
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }

        return applicationList;
    }


    /**
     * Returns an open cursor moved to its first row, with columns ordered REMARK, OBS1 to OBS11,
     * so index 0 is the remark and index n is OBSn. The caller must close it and must check
     * getCount, because with no match the cursor is past the end. LIKE makes the match ignore
     * ASCII case and treats % and _ as wildcards.
     */
    public Cursor getRemarkObj(String applicationNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("REMOBJTABlE", new String[]{"REMARK","OBS1",
                        "OBS2", "OBS3", "OBS4", "OBS5", "OBS6", "OBS7", "OBS8", "OBS9", "OBS10", "OBS11"},
                "APPLICATIONNUMBER like ?", new String[]{String.valueOf(applicationNo)}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }


    /**
     * Removes one application from all seven tables, one statement per table, with no transaction.
     * If a statement throws, the tables before it are already cleared, and the exception reaches
     * the caller because nothing here catches it. These deletes compare with = and no NOCASE, so
     * the number must match the stored case exactly.
     */
    public void deleteRecord(String applicationnumber)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text null, so a null number deletes only
        // rows whose applicationnumber is that literal text.
        Object[] args = new Object[]{String.valueOf(applicationnumber)};
        db.execSQL("delete from FormarDetails where  APPLICATIONNUMBER=?", args);
        db.execSQL("delete from landdetails where  APPLICATIONNUMBER=?", args);
        db.execSQL("delete from component where  APPLICATIONNUMBER=?", args);
        db.execSQL("delete from cropdetails where  APPLICATIONNUMBER=?", args);
        db.execSQL("delete from gps where  APPLICATIONNUMBER=?", args);
        db.execSQL("delete from IMAGE where  APPLICATIONNUMBER=+?", args);
        db.execSQL("delete from REMOBJTABlE where  APPLICATIONNUMBER=+?", args);
        db.close();
    }
}
