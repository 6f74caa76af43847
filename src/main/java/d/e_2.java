package d;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

/**
 * Readable channel that also offers typed reads and can expose itself as an InputStream.
 */
public interface e_2 extends Source, ReadableByteChannel {
    /**
     * Takes a sink and returns a long count.
     */
    long a(Sink sink) throws IOException;

    void a(long count) throws IOException;

    void a(byte[] target) throws IOException;

    Buffer b();

    boolean b(long count) throws IOException;

    boolean b(ByteString value) throws IOException;

    boolean c() throws IOException;

    ByteString d(long count) throws IOException;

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
