/*
 * Plain holder for one stored photo, filled field by field through its setters.
 */
package minet.com.minetapplication.model;

/**
 * One stored photo: its IMAGE row id, name, description and compressed bytes.
 */
public class ImageModel {

    public int id;
    public String imageName,discription;
    /**
     * Compressed image bytes as given to setBytes. There is no getter, so readers use the public
     * field.
     */
    public byte[] bytes;

    public ImageModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
