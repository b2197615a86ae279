/*
 * Holds an elevator's location, using unit and a QR code value as three strings, with getters,
 * setters and a text form.
 */
package com.example.commonmodule.model.Gson;

public class ElevatorCodeData {

    private String Location;
    private String UseUnit;
    /**
     * The QR code is a string as received; nothing here renders it or checks it.
     */
    private String QRCode;

    public String getLocation() {
        return Location;
    }

    public String getUseUnit() {
        return UseUnit;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setUseUnit(String UseUnit) {
        this.UseUnit = UseUnit;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    @Override
    public String toString() {
        // All three fields appear quoted, so an unset one prints as 'null'.
        return "ElevatorCodeData{" +
                "Location='" + Location + '\'' +
                ", UseUnit='" + UseUnit + '\'' +
                ", QRCode='" + QRCode + '\'' +
                '}';
    }
}
