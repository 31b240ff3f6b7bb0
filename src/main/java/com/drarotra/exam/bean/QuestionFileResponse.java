package com.drarotra.exam.bean;

/**
 * The server's question file: the version of the bank and the URL of its CSV file.
 */
public class QuestionFileResponse {
    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
