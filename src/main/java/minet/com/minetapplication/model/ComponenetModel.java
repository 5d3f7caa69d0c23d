/*
 * A plain mutable holder for one component entry. It has a public String field with a getter and
 * setter for each text value, plus an int comid for the row key.
 */
package minet.com.minetapplication.model;

public class ComponenetModel {

    /**
     * The fields are public, so callers can assign them directly with the same effect as the
     * setters. Each one is null until set.
     */
    public String CompCode,Name,UomCode,Unit,Bis,VendorQuantity,InstalledQuantity;
    /**
     * Package-private, and 0 until setComid is called.
     */
    int comid;

    public int getComid() {
        return comid;
    }

    public void setComid(int comid) {
        this.comid = comid;
    }

    public ComponenetModel(){

    }

    public String getCompCode() {
        return CompCode;
    }

    public void setCompCode(String compCode) {
        CompCode = compCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUomCode() {
        return UomCode;
    }

    public void setUomCode(String uomCode) {
        UomCode = uomCode;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getBis() {
        return Bis;
    }

    public void setBis(String bis) {
        Bis = bis;
    }

    public String getVendorQuantity() {
        return VendorQuantity;
    }

    public void setVendorQuantity(String vendorQuantity) {
        VendorQuantity = vendorQuantity;
    }

    public String getInstalledQuantity() {
        return InstalledQuantity;
    }

    public void setInstalledQuantity(String installedQuantity) {
        InstalledQuantity = installedQuantity;
    }


}
