/*
 * Holds an optional install flag and two optional strings as an immutable value, and converts it
 * to and from a tagged binary form. The adapter sizes and writes each non-null field under its tag
 * (1 for the flag, 2 and 3 for the strings), then appends the bytes from a(). Decoding loops over
 * tags into a Builder, and b() builds the final instance. Unlike its sibling value class, it has
 * only the four-argument constructor, so callers must pass the extra bytes themselves.
 */
package com.ixtavio.mobad.sdkinfo;

import java.io.IOException;

import okio.ByteString;

import unnamed.TextBuilderUtil;

public final class XgameInfo extends com.heytap.nearx.a.a.b<XgameInfo, XgameInfo.Builder> {
   public static final com.heytap.nearx.a.a.e<XgameInfo> ADAPTER = new XgameInfo.XgameInfoAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * No shown code applies this default: a missing tag 1 leaves installed null, not false.
    */
   public static final Boolean DEFAULT_INSTALLED = Boolean.valueOf(false);
   public final Boolean installed;
   public final String version;
   public final String sdkVersion;

   /**
    * The ADAPTER singleton goes to the superclass, so every instance encodes through the same
    * adapter.
    */
   public XgameInfo(Boolean installed, String version, String sdkVersion, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.installed = installed;
      this.version = version;
      this.sdkVersion = sdkVersion;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.installed != null) {
         builder.append(", installed=");
         builder.append(this.installed);
      }

      if(this.version != null) {
         builder.append(", version=");
         builder.append(this.version);
      }

      if(this.sdkVersion != null) {
         builder.append(", sdkVersion=");
         builder.append(this.sdkVersion);
      }

      // Only non-null fields appear, each added with a leading ", ". An instance with just version
      // set therefore yields the text ", version=" plus the value before the helper adds the
      // prefix and '}'.
      return TextBuilderUtil.replaceAndAppendChar(0, builder, "XgameInfo{", 2, '}');
   }

   public static final class XgameInfoAdapter extends com.heytap.nearx.a.a.e {
      public XgameInfoAdapter() {
         super(com.heytap.nearx.a.a.a_2.LENGTH_DELIMITED, XgameInfo.class);
      }

      public int encodedSize(XgameInfo value) {
         int installedSize;
         if(value.installed != null) {
            installedSize = c_3.a(1, value.installed);
         } else {
            installedSize = 0;
         }

         int versionSize;
         if(value.version != null) {
            versionSize = p_3.a(2, value.version);
         } else {
            versionSize = 0;
         }

         int sdkVersionSize;
         if(value.sdkVersion != null) {
            sdkVersionSize = p_3.a(3, value.sdkVersion);
         } else {
            sdkVersionSize = 0;
         }

         // The total is the sum of the three field sizes plus the size of value.a(). A null field
         // contributes 0, so if only installed is set the result is c_3.a(1, installed) plus
         // value.a().size().
         return value.a().size() + (installedSize + versionSize + sdkVersionSize);
      }

      public XgameInfo decode(com.heytap.nearx.a.a.f reader) throws IOException {
         XgameInfo.Builder builder = new XgameInfo.Builder();
         // Pairs with reader.a(token) after the loop, which runs only once the tag stream ends.
         long token = reader.a();

         while(true) {
            int tag = reader.b();
            // -1 is the end signal, and the loop has no other exit.
            if(tag == -1) {
               break;
            }

            // Tags 2 and 3 are both read with p_3.a, and duplicates overwrite earlier values
            // through the setters.
            if(tag == 1) {
               builder.installed(c_3.a(reader));
            } else if(tag == 2) {
               builder.version(p_3.a(reader));
            } else if(tag == 3) {
               builder.sdkVersion(p_3.a(reader));
            } else {
               // unrecognised tags are kept as unknown fields
               com.heytap.nearx.a.a.a_2 fieldEncoding = reader.c();
               builder.a(tag, fieldEncoding, fieldEncoding.a().a(reader));
            }
         }

         reader.a(token);
         return builder.b();
      }

      public void encode(com.heytap.nearx.a.a.g writer, XgameInfo value) throws IOException {
         if(value.installed != null) {
            c_3.a(writer, 1, value.installed);
         }

         if(value.version != null) {
            p_3.a(writer, 2, value.version);
         }

         if(value.sdkVersion != null) {
            p_3.a(writer, 3, value.sdkVersion);
         }

         // The extra bytes are written last, after any of tags 1 to 3.
         writer.a(value.a());
      }

      /**
       * These untyped overrides cast and forward to the typed methods above.
       */
      @Override
      public int a(Object value) {
         return encodedSize((XgameInfo) value);
      }

      @Override
      public Object a(com.heytap.nearx.a.a.f reader) throws IOException {
         return decode(reader);
      }

      @Override
      public void a(com.heytap.nearx.a.a.g writer, Object value) throws IOException {
         encode(writer, (XgameInfo) value);
      }
   }

   public static final class Builder extends com.heytap.nearx.a.a.b.a_2<XgameInfo, XgameInfo.Builder> {
      public Boolean installed;
      public String version;
      public String sdkVersion;

      public XgameInfo.Builder installed(Boolean installed) {
         this.installed = installed;
         return this;
      }

      public XgameInfo.Builder version(String version) {
         this.version = version;
         return this;
      }

      public XgameInfo.Builder sdkVersion(String sdkVersion) {
         this.sdkVersion = sdkVersion;
         return this;
      }

      /**
       * Fields never set remain null, and the last argument comes from this builder's a().
       */
      public XgameInfo b() {
         return new XgameInfo(this.installed, this.version, this.sdkVersion, this.a());
      }
   }
}
