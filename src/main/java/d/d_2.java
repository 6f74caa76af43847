package d;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;

/**
 * Writable channel whose write methods return the same interface, so calls can be chained.
 */
public interface d_2 extends Sink, WritableByteChannel {
    Buffer b();

    d_2 b(String string) throws IOException;

    d_2 c(ByteString value) throws IOException;

    d_2 c(byte[] source) throws IOException;

    d_2 c(byte[] source, int offset, int count) throws IOException;

    d_2 f(int value) throws IOException;

    @Override
    void flush() throws IOException;

    d_2 g(int value) throws IOException;

    d_2 h(int value) throws IOException;

    d_2 k(long value) throws IOException;

    d_2 l(long value) throws IOException;

    d_2 s() throws IOException;
}
