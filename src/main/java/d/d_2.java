package d;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Writable channel whose write methods return the same interface, so calls can be chained.
 */
public interface d_2 extends r, WritableByteChannel {
    c_2 b();

    d_2 b(String string) throws IOException;

    d_2 c(f value) throws IOException;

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
