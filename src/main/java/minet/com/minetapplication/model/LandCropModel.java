/*
 * A plain mutable holder for one land entry's four text values, Khasra, Kila, Kanal and Marla.
 * They are public fields, null until set, each with a matching getter and setter.
 */
package minet.com.minetapplication.model;

public class LandCropModel {

    public String Khasra,Kila,Kanal,Marla;

    public LandCropModel() {
    }

    public String getKhasra() {
        return Khasra;
    }

    public void setKhasra(String khasra) {
        Khasra = khasra;
    }

    public String getKila() {
        return Kila;
    }

    public void setKila(String kila) {
        Kila = kila;
    }

    public String getKanal() {
        return Kanal;
    }

    public void setKanal(String kanal) {
        Kanal = kanal;
    }

    public String getMarla() {
        return Marla;
    }

    public void setMarla(String marla) {
        Marla = marla;
    }
}
