/*
 * Serializes values through the recursive writeValue into an Output buffer and parses them back
 * with readValue, so messages, method calls and envelopes share one value format. Each encoder
 * fills a fresh Output with an optional flag byte and then its values in a fixed order, and wraps
 * the bytes in a little-endian buffer. Each decoder switches the given buffer to little-endian,
 * reads the same values in the same order and rejects leftover bytes. The codec holds no state, so
 * one INSTANCE is shared.
 */
package channels;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard binary encoding, little-endian: a type byte, then the value. null 0, true 1,
 * false 2, int 3, long 4, double 6 (8-aligned), string 7, byte[] 8, list 12, map 13. Sizes take one
 * byte below 254, else 254 and a char, or 255 and an int. A call is the method name then the
 * arguments; an envelope is 0 then the result, or 1 then code, message and details.
 */
public final class StandardCallCodec implements MethodCodec, MessageCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    private StandardCallCodec() {}

    @Override
    public ByteBuffer encode(Object message) {
        // A null message becomes a null buffer, not the one-byte null value 0 that writeValue
        // would write.
        if (message == null) {
            return null;
        }
        Output out = new Output();
        writeValue(out, message);
        return out.toBuffer();
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // This changes the order of the caller's buffer itself, and reading starts and advances
        // from its current position.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        // Leftover bytes after one complete value fail the whole message.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodInvocation call) {
        Output out = new Output();
        writeValue(out, call.method);
        writeValue(out, call.arguments);
        return out.toBuffer();
    }

    @Override
    public MethodInvocation decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(message);
        Object arguments = readValue(message);
        // Both values are read before the check, so a short buffer fails inside readValue before
        // the method name's type is looked at.
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodInvocation((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        Output out = new Output();
        out.write(0);
        writeValue(out, result);
        return out.toBuffer();
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        Output out = new Output();
        out.write(1);
        writeValue(out, code);
        writeValue(out, message);
        writeValue(out, details);
        return out.toBuffer();
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // get throws BufferUnderflowException on an empty envelope, not IllegalArgumentException.
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = readValue(envelope);
            Object message = readValue(envelope);
            Object details = readValue(envelope);
            // Details may be any value, but the code must be a string, the message a string or
            // null, and nothing may follow.
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new ChannelError((String) code, (String) message, details);
            }
        }
        // Reached for a flag other than 0 or 1, or when either form has wrong field types or
        // trailing bytes.
        throw new IllegalArgumentException("Envelope corrupted");
    }

    /**
     * ByteArrayOutputStream.write(int) keeps only the low eight bits, which lets the helpers below
     * pass shifted values one byte at a time.
     */
    private static final class Output extends ByteArrayOutputStream {
        void writeInt(int value) {
            // Lowest byte first: 0x01020304 comes out as 04 03 02 01.
            for (int i = 0; i < 4; i++) {
                write(value >>> (8 * i));
            }
        }

        void writeLong(long value) {
            for (int i = 0; i < 8; i++) {
                write((int) (value >>> (8 * i)));
            }
        }

        void writeSize(int size) {
            // Example: 300 becomes 254, 0x2C, 0x01; 70000 exceeds 0xffff and becomes 255 plus four
            // little-endian bytes.
            if (size < 254) {
                write(size);
            } else if (size <= 0xffff) {
                write(254);
                write(size);
                write(size >>> 8);
            } else {
                write(255);
                writeInt(size);
            }
        }

        void writeSized(byte[] bytes) {
            writeSize(bytes.length);
            write(bytes, 0, bytes.length);
        }

        ByteBuffer toBuffer() {
            return ByteBuffer.wrap(toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    private static void writeValue(Output out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.write(4);
            out.writeLong((Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(6);
            // Pads with zeros until the output size is a multiple of 8: a type byte at offset 0
            // gets seven zeros, so the double starts at offset 8.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            out.writeLong(Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof String) {
            out.write(7);
            // The size counts UTF-8 bytes, not chars, so non-ASCII text takes more bytes than its
            // length.
            out.writeSized(((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(8);
            out.writeSized((byte[]) value);
        } else if (value instanceof List) {
            List list = (List) value;
            out.write(12);
            out.writeSize(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(13);
            out.writeSize(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masking reads the byte as 0 to 255, so the markers 254 and 255 compare as written.
        int size = buffer.get() & 0xff;
        if (size == 254) {
            // getChar reads an unsigned 16-bit value, the two bytes writeSize writes after 254.
            return buffer.getChar();
        }
        return size == 255 ? buffer.getInt() : size;
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        // A size larger than the bytes left makes get throw BufferUnderflowException.
        buffer.get(bytes);
        return bytes;
    }

    private static Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                while (buffer.position() % 8 != 0) {
                    buffer.get();
                }
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Arguments are evaluated left to right, so the key is read before its value;
                    // a repeated key keeps the last value, leaving fewer entries than the size.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            // Any other tag, such as 5 or 9 to 11, fails here.
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
