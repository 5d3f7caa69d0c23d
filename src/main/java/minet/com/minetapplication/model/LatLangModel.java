/*
 * Plain holder for one GPS point, filled through its setters.
 */
package minet.com.minetapplication.model;

/**
 * One GPS point of an application; latitude and longitude are doubles.
 */
public class LatLangModel {

    public double lattitude,longitude;
    /**
     * Only set through setAddress and has no getter, so readers use the public field.
     */
    public String address;

    public LatLangModel() {
    }

    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
