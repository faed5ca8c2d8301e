/*
 * Stand-in for XzInputStream of an outside decoder library that no registry serves: hands on to the
 * XZ decoder of org.tukaani:xz.
 */
package yuku.xzdecoder;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.XZInputStream;

public class XzInputStream extends XZInputStream {
	public XzInputStream(InputStream in) throws IOException {
		super(in);
	}
}
