/*
 * Holds a certification int, a BaseDTO and info text, and does not extend CodeDTO. An unset
 * certification reads as 0, and a null info reads as "".
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class CertificationDTO {
    private int certification;
    private BaseDTO data;
    private String info;

    public int getCertification() {
        return certification;
    }

    public BaseDTO getData() {
        // A null data yields a new BaseDTO on each call, so edits made to it are not kept.
        return data == null ? new BaseDTO() : data;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setData(BaseDTO data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
