package de.galrotia.cvs_tools.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;

/**
 * Utility Class for different general utils around expot and import to/from csv.
 */
public final class FileUtil {

    /** the Logger for this class. **/
    private static final Logger LOG = Logger.getLogger(FileUtil.class);

    /**
     * Private Constructor (for util classes).
     *
     * @throws IllegalAccessError
     *             on every call
     */
    private FileUtil() {
        throw new IllegalAccessError("this is an FileUtil Util class");
    }

    /**
     * Returns the Byte order mark (BOM) for the given {@link Charset}.
     *
     * @param charset
     *            the charset
     * @return BOM for the given charset
     * @throws UnsupportedEncodingException
     *             for unsupported BOM.
     * @throws IllegalArgumentException
     *             if the given {@link Charset} was {@code null}
     */
    public static byte[] getBom(final Charset charset) throws UnsupportedEncodingException {

        if (charset == null) {
            throw new IllegalArgumentException("charset is null");
        }

        final byte[] bom;

        final String displayName = charset.displayName();

        LOG.debug("writeBom called with charset: " + displayName);

        if ("UTF-8".equals(displayName)) {
            bom = new byte[3];
            bom[0] = (byte) 0xEF;
            bom[1] = (byte) 0xBB;
            bom[2] = (byte) 0xBF;
        } else if ("UTF-16BE".equals(displayName)) {
            bom = new byte[2];
            bom[0] = (byte) 0xFE;
            bom[1] = (byte) 0xFF;
        } else if ("UTF-16LE".equals(displayName)) {
            bom = new byte[2];
            bom[0] = (byte) 0xFF;
            bom[1] = (byte) 0xFE;
        } else if ("UTF-32BE".equals(displayName)) {
            bom = new byte[4];
            bom[0] = (byte) 0x00;
            bom[1] = (byte) 0x00;
            bom[2] = (byte) 0xFE;
            bom[3] = (byte) 0xFF;
        } else if ("UTF-32LE".equals(displayName)) {
            bom = new byte[4];
            bom[0] = (byte) 0xFF;
            bom[1] = (byte) 0xFE;
            bom[2] = (byte) 0x00;
            bom[3] = (byte) 0x00;
        } else {
            throw new UnsupportedEncodingException("bom is unkown for charset: " + displayName);
        }

        return bom;
    }

}
