/*
 * Holds a signature record made of three strings (a name, a user and a URL), with plain getters
 * and setters and a text form for logging.
 */
package com.example.commonmodule.model.Gson;

public class CheckSignatureBean {

    private String CKSignatureName;
    private String CKSignatureUser;
    /**
     * The URL is kept as given; nothing here checks its format or loads it.
     */
    private String CKSignatureUrl;

    public String getCKSignatureName() {
        return CKSignatureName;
    }

    public String getCKSignatureUser() {
        return CKSignatureUser;
    }

    public String getCKSignatureUrl() {
        return CKSignatureUrl;
    }

    public void setCKSignatureName(String CKSignatureName) {
        this.CKSignatureName = CKSignatureName;
    }

    public void setCKSignatureUser(String CKSignatureUser) {
        this.CKSignatureUser = CKSignatureUser;
    }

    public void setCKSignatureUrl(String CKSignatureUrl) {
        this.CKSignatureUrl = CKSignatureUrl;
    }

    @Override
    public String toString() {
        // Prints all three fields in quotes, so a null field shows as 'null'.
        return "CheckSignatureBean{" +
                "CKSignatureName='" + CKSignatureName + '\'' +
                ", CKSignatureUser='" + CKSignatureUser + '\'' +
                ", CKSignatureUrl='" + CKSignatureUrl + '\'' +
                '}';
    }
}
