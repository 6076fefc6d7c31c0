/*
 * Wraps a byte array as a one-entry ZIP archive built in memory, and unpacks such an archive back
 * into bytes, so decompress(compress(x)) returns x.
 */
package com.tencent.feedback.proguard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor
  implements DataCompressor
{
  @Override
  public final byte[] compress(byte[] data)
    throws IOException
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    ZipOutputStream zipStream = new ZipOutputStream(byteStream);
    ZipEntry entry = new ZipEntry("zip");
    // The data must not be null; the entry is named "zip", but decompress ignores entry names.
    entry.setSize(data.length);
    zipStream.putNextEntry(entry);
    zipStream.write(data);
    zipStream.closeEntry();
    // Closing the ZIP stream writes the archive's central directory, so the bytes must be read
    // from byteStream only after this call.
    zipStream.close();
    data = byteStream.toByteArray();
    byteStream.close();
    return data;
  }
  
  @Override
  public final byte[] decompress(byte[] data)
    throws IOException
  {
    ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
    ZipInputStream zipStream = new ZipInputStream(byteStream);
    // Stays null when the input holds no entries, which is also the result for an empty array.
    data = null;
    // Only the content of the last entry is returned
    while (zipStream.getNextEntry() != null)
    {
      byte[] buffer = new byte[1024];
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      for (;;)
      {
        int read = zipStream.read(buffer, 0, buffer.length);
        if (read == -1) {
          break;
        }
        outputStream.write(buffer, 0, read);
      }
      data = outputStream.toByteArray();
      outputStream.flush();
      outputStream.close();
    }
    zipStream.close();
    byteStream.close();
    return data;
  }
}
