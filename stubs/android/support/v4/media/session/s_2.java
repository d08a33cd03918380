// Stand-in for the support library's merged helper s_2: content info below API 25, settings queue.
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.net.Uri;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One class in two roles. Settings channel: {@code a} is the queue of sent configurations. Rich
 * content below API 25: {@code a} content URI, {@code b} description, {@code c} link URI.
 */
public class s_2 {
    public Object a;
    public Object b;
    public Object c;

    public s_2() {
        a = new ConcurrentLinkedQueue<>();
    }

    public s_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = contentUri;
        b = description;
        c = linkUri;
    }
}
