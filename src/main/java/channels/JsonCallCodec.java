/*
 * Encodes and decodes channel messages, method calls and reply envelopes as JSON text. Every
 * encoder builds an org.json value and hands it to encode, and every decoder reads its bytes
 * through decode. The UTF-8 conversion and null mapping therefore live only in those two methods.
 * The codec holds no state and is shared through INSTANCE.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON text in UTF-8. A call is {"method": name, "args": arguments}; a success envelope is
 * [result] and an error envelope [code, message, details]. Decoded values are org.json values,
 * with JSON null as null.
 */
public final class JsonCallCodec implements MethodCodec, MessageCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();

    private JsonCallCodec() {}

    @Override
    public ByteBuffer encode(Object message) {
        // A null message becomes a null buffer, the counterpart of decode returning null for a
        // null buffer.
        if (message == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(message);
        // wrap returns a String unchanged, and writing it out raw would lose its quotes, so it is
        // quoted: hi becomes "hi".
        String text = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads from the buffer's position up to its limit, which leaves the position at the
        // limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return unwrap(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodInvocation call) {
        try {
            JSONObject object = new JSONObject();
            object.put("method", call.method);
            // wrap converts maps, collections and arrays into org.json values and turns null into
            // JSON null.
            object.put("args", JSONObject.wrap(call.arguments));
            return encode(object);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodInvocation decodeMethodCall(ByteBuffer message) {
        Object decoded = decode(message);
        if (!(decoded instanceof JSONObject)) {
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        }
        JSONObject object = (JSONObject) decoded;
        // A missing method gives a null name; missing or null args give null arguments.
        return new MethodInvocation(object.optString("method", null), unwrap(object.opt("args")));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object decoded = decode(envelope);
        if (decoded instanceof JSONArray) {
            JSONArray array = (JSONArray) decoded;
            // A one-element array is a success holding the result. Three elements are code,
            // message and details, thrown as ChannelError. Any other shape is rejected.
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            if (array.length() == 3) {
                throw new ChannelError(String.valueOf(array.opt(0)), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + decoded);
    }

    private static Object unwrap(Object value) {
        // JSONObject.NULL is a single sentinel, so an identity check is enough to map it to Java
        // null.
        return value == JSONObject.NULL ? null : value;
    }
}
