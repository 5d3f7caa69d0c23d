/*
 * Plain holder for one crop row, with public fields and matching getters and setters. The area
 * stays text, so no number format is checked.
 */
package minet.com.minetapplication.model;

/**
 * One crop row: name, type and irrigated area, as text.
 */
public class CropModel {

    public String Name,Type,Area;

    public CropModel() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
