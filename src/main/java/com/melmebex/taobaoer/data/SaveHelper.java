/*
 * Writes one Serializable object graph with Java serialization into a file in the app's private
 * storage, replacing any earlier file of that name.
 */
package com.melmebex.taobaoer.data;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes serializable objects to the app's private files.
 */
public class SaveHelper {

    public void saveObject(Context context, Object object, String fileName) throws IOException {
        // MODE_PRIVATE truncates an existing file. An object graph that is not Serializable throws
        // from writeObject, and the finally block still closes the stream.
        ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }
}
