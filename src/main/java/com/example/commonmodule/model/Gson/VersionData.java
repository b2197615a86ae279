/*
 * Pairs a version string with a download path, both stored as given with no parsing, so comparing
 * versions is left to the caller; toString prints both fields.
 */
package com.example.commonmodule.model.Gson;

public class VersionData {
    private String Version; //版本号
    private String DownloadPath;//下载地址

    public String getDownloadPath() {
        return DownloadPath;
    }

    public String getVersion() {
        return Version;
    }

    public void setDownloadPath(String DownloadPath) {
        this.DownloadPath = DownloadPath;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    @Override
    public String toString() {
        return "VersionData{" +
                "Version='" + Version + '\'' +
                ", DownloadPath='" + DownloadPath + '\'' +
                '}';
    }
}
