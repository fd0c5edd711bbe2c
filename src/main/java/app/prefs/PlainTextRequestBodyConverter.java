/*
 * Converts plain text both ways. Response content is read whole as a String. A String value
 * becomes a request body holding its encoded bytes, in UTF-8 unless the type built from text/plain
 * names another charset.
 */
package app.prefs;

import com.squareup.okhttp.q_2;
import com.squareup.okhttp.v_2;
import com.squareup.okhttp.w_2;

import converter.BodyConverter;
import converter.ResponseContent;

import java.io.IOException;
import java.nio.charset.Charset;

import util.IoUtil;

public final class PlainTextRequestBodyConverter implements BodyConverter {

  @Override
  public final Object fromResponse(ResponseContent responseBody) throws IOException {
    return responseBody.readString();
  }

  @Override
  public final w_2 toRequestBody(Object value) {
    // The value must be a String; anything else throws ClassCastException.
    String text = (String)value;
    q_2 type = q_2.a("text/plain");
    Charset charset = IoUtil.UTF_8;
    if(type != null) {
      String charsetName = type.b;
      Charset typeCharset;
      if(charsetName != null) {
        // Charset.forName throws if the name is unknown or unsupported.
        typeCharset = Charset.forName(charsetName);
      } else {
        typeCharset = null;
      }

      // without a declared charset the body is sent as UTF-8
      if(typeCharset == null) {
        type = q_2.a(type + "; charset=utf-8");
      } else {
        charset = typeCharset;
      }
    }

    byte[] bytes = text.getBytes(charset);
    int length = bytes.length;
    // Offset 0 and a count equal to the array length mean this check holds for any array.
    IoUtil.checkOffsetAndCount(bytes.length, 0, length);
    return new v_2(length, type, bytes);
  }

}
