package d;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

/**
 * Readable channel that also offers typed reads and can expose itself as an InputStream.
 */
public interface e_2 extends s, ReadableByteChannel {
    /**
     * Takes a sink and returns a long count.
     */
    long a(r sink) throws IOException;

    void a(long count) throws IOException;

    void a(byte[] target) throws IOException;

    c_2 b();

    boolean b(long count) throws IOException;

    boolean b(f value) throws IOException;

    boolean c() throws IOException;

    f d(long count) throws IOException;

    /**
     * Gives stream-style access alongside the channel methods.
     */
    InputStream d();

    String e(long count) throws IOException;

    byte f() throws IOException;

    short g() throws IOException;

    byte[] g(long count) throws IOException;

    int h() throws IOException;

    void h(long count) throws IOException;

    short i() throws IOException;

    int j() throws IOException;

    long k() throws IOException;

    String n() throws IOException;

    long q() throws IOException;
}
