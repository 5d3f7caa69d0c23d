/*
 * Plain holder for one farmer record. Every field is a public String with a getter and setter, so
 * land ownership, installation area and spacing stay text exactly as received. Nothing here
 * validates or converts them. LcFragment shows InstallationArea and Spacing as they stand, after a
 * label.
 */
package minet.com.minetapplication.model;

/**
 * One farmer record as the service sends it under "app" and as the FormarDetails table keeps it.
 */
public class XmlParse {

    /**
     * Each field stays null until its setter runs. A record that never got a value therefore
     * prints "null" when concatenated, as LcFragment does with InstallationArea and Spacing.
     */
    public String Name,Ownership,FathersName,Gender,Address,Category,TotalLandOwnership,Type,InstallationArea,Spacing,TechType;

    public XmlParse() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOwnership() {
        return Ownership;
    }

    public void setOwnership(String ownership) {
        Ownership = ownership;
    }

    public String getFathersName() {
        return FathersName;
    }

    public void setFathersName(String fathersName) {
        FathersName = fathersName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTotalLandOwnership() {
        return TotalLandOwnership;
    }

    public void setTotalLandOwnership(String totalLandOwnership) {
        TotalLandOwnership = totalLandOwnership;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getInstallationArea() {
        return InstallationArea;
    }

    public void setInstallationArea(String installationArea) {
        InstallationArea = installationArea;
    }

    public String getSpacing() {
        return Spacing;
    }

    public void setSpacing(String spacing) {
        Spacing = spacing;
    }

    public String getTechType() {
        return TechType;
    }

    public void setTechType(String techType) {
        TechType = techType;
    }
}
