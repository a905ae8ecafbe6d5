/*
 * Holds two optional integers as an immutable value and converts it to and from a tagged binary
 * form. The nested adapter writes each non-null field under tag 1 or 2 and then the bytes from
 * a(). When reading, it fills a Builder until the reader reports the end, and the Builder's b()
 * creates the instance.
 */
package com.ixtavio.mobad.sdkinfo;

import java.io.IOException;

import okio.ByteString;

import unnamed.TextBuilderUtil;

public final class WxInfo extends com.heytap.nearx.a.a.b<WxInfo, WxInfo.Builder> {
   public static final com.heytap.nearx.a.a.e<WxInfo> ADAPTER = new WxInfo.WxInfoAdapter();
   private static final long serialVersionUID = 0L;
   public static final Integer DEFAULT_WX_OPEN_SDK_VER = Integer.valueOf(0);
   /**
    * Shares the Integer object above, so both defaults are 0, but neither the constructors nor
    * decode apply them, so an absent field stays null.
    */
   public static final Integer DEFAULT_WX_API_VER = DEFAULT_WX_OPEN_SDK_VER;
   public final Integer wxOpenSdkVer;
   public final Integer wxApiVer;

   /**
    * Supplies ByteString.EMPTY as the third argument when there are no extra bytes.
    */
   public WxInfo(Integer wxOpenSdkVer, Integer wxApiVer) {
      this(wxOpenSdkVer, wxApiVer, ByteString.EMPTY);
   }

   public WxInfo(Integer wxOpenSdkVer, Integer wxApiVer, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.wxOpenSdkVer = wxOpenSdkVer;
      this.wxApiVer = wxApiVer;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.wxOpenSdkVer != null) {
         builder.append(", wxOpenSdkVer=");
         builder.append(this.wxOpenSdkVer);
      }

      if(this.wxApiVer != null) {
         builder.append(", wxApiVer=");
         builder.append(this.wxApiVer);
      }

      // Each present field was added with a leading ", " separator, and with both fields null the
      // builder passed to the helper is empty.
      return TextBuilderUtil.replaceAndAppendChar(0, builder, "WXInfo{", 2, '}');
   }

   public static final class WxInfoAdapter extends com.heytap.nearx.a.a.e {
      public WxInfoAdapter() {
         super(com.heytap.nearx.a.a.a_2.LENGTH_DELIMITED, WxInfo.class);
      }

      public int encodedSize(WxInfo value) {
         int openSdkVerSize;
         if(value.wxOpenSdkVer != null) {
            openSdkVerSize = d_3.a(1, value.wxOpenSdkVer);
         } else {
            openSdkVerSize = 0;
         }

         int apiVerSize;
         if(value.wxApiVer != null) {
            apiVerSize = d_3.a(2, value.wxApiVer);
         } else {
            apiVerSize = 0;
         }

         // Null fields add nothing, so with both null the size equals value.a().size() alone.
         return value.a().size() + (openSdkVerSize + apiVerSize);
      }

      public WxInfo decode(com.heytap.nearx.a.a.f reader) throws IOException {
         WxInfo.Builder builder = new WxInfo.Builder();
         // The token taken here is handed back to reader.a after the loop, pairing the two calls
         // around the field reads.
         long token = reader.a();

         while(true) {
            int tag = reader.b();
            if(tag == -1) {
               break;
            }

            // A repeated tag calls the setter again, so the later value read replaces the earlier
            // one.
            if(tag == 1) {
               builder.wxOpenSdkVer(d_3.a(reader));
            } else if(tag == 2) {
               builder.wxApiVer(d_3.a(reader));
            } else {
               // unrecognised tags are kept as unknown fields
               com.heytap.nearx.a.a.a_2 fieldEncoding = reader.c();
               builder.a(tag, fieldEncoding, fieldEncoding.a().a(reader));
            }
         }

         reader.a(token);
         return builder.b();
      }

      public void encode(com.heytap.nearx.a.a.g writer, WxInfo value) throws IOException {
         if(value.wxOpenSdkVer != null) {
            d_3.a(writer, 1, value.wxOpenSdkVer);
         }

         if(value.wxApiVer != null) {
            d_3.a(writer, 2, value.wxApiVer);
         }

         // The bytes from a() are written after tags 1 and 2.
         writer.a(value.a());
      }

      /**
       * These untyped overrides cast and forward to encodedSize, decode and encode.
       */
      @Override
      public int a(Object value) {
         return encodedSize((WxInfo) value);
      }

      @Override
      public Object a(com.heytap.nearx.a.a.f reader) throws IOException {
         return decode(reader);
      }

      @Override
      public void a(com.heytap.nearx.a.a.g writer, Object value) throws IOException {
         encode(writer, (WxInfo) value);
      }
   }

   public static final class Builder extends com.heytap.nearx.a.a.b.a_2<WxInfo, WxInfo.Builder> {
      public Integer wxOpenSdkVer;
      public Integer wxApiVer;

      public WxInfo.Builder wxOpenSdkVer(Integer wxOpenSdkVer) {
         this.wxOpenSdkVer = wxOpenSdkVer;
         return this;
      }

      public WxInfo.Builder wxApiVer(Integer wxApiVer) {
         this.wxApiVer = wxApiVer;
         return this;
      }

      /**
       * Unset fields stay null, and the third argument is whatever this builder's a() returns.
       */
      public WxInfo b() {
         return new WxInfo(this.wxOpenSdkVer, this.wxApiVer, this.a());
      }
   }
}
