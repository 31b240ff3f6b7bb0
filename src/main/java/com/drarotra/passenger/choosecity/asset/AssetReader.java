/*
 * Reads one asset file into a single string through the context's AssetManager; the stream is
 * decoded with the platform default charset.
 */
package com.drarotra.passenger.choosecity.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**读取信息的工具类
 */
public class AssetReader {
    public static String readAsset(Context context, String filterName) {
        StringBuilder assetData = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (InputStream stream = assetManager.open(filterName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and nothing adds them back, so lines join with
                // no separator: a file holding "a", newline, "b" yields "ab".
                assetData.append(line);
            }
        } catch (IOException e) {
            // If opening or reading fails, the error is printed and the text read so far is
            // returned, or an empty string if opening failed.
            e.printStackTrace();
        }
        return assetData.toString();
    }
}
