/*
 * Builds one multipart form request from string fields and files, sends it through a shared OkHttp
 * client with fixed timeouts, and returns the body text of a 2xx answer. Any other status is
 * thrown as an IOException carrying the code. The call blocks the calling thread until the answer
 * arrives or a timeout hits.
 */
package com.drarotra.passenger.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form fields with files as one multipart request and returns the answer's text. Runs on
 * the calling thread, so callers use it from a background task.
 */
public class UploadUtils {

    /**
     * One client serves every upload, so its connection pool is reused: 15 s to connect and 30 s
     * to wait between reads of the answer.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String uploadFiles(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null field value is sent as an empty string rather than skipped.
                body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Each file part uses the map key as the field name and the file's own name as the
                // filename, and is sent as generic binary.
                body.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
        }
        // try-with-resources closes the response, and so frees its connection, both on return and
        // when the error is thrown.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
