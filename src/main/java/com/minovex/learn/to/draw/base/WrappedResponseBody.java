/*
 * Wraps a response body: length and media type come straight from the original, while source
 * builds, once, a buffered source over the original's content passed through a forwarding source
 * that reads it unchanged. The request URL is stored with the body when HttpClientProvider creates
 * it.
 */
package com.minovex.learn.to.draw.base;

import com.safedk.android.internal.partials.OkHttpNetworkBridge;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class WrappedResponseBody extends ResponseBody {
   private BufferedSource bufferedSource;
   private ResponseBody originalBody;
   private String url;

   WrappedResponseBody(String url, ResponseBody originalBody) {
      this.url = url;
      this.originalBody = originalBody;
   }

   private Source wrapSource(Source source) {
      return new ForwardingSource(source) {
         @Override
         public long read(Buffer sink, long byteCount) throws IOException {
            // Pure delegation, so bytes, counts and end of stream (-1) pass through unaltered.
            return super.read(sink, byteCount);
         }
      };
   }

   @Override
   public long contentLength() {
      return this.originalBody.contentLength();
   }

   @Override
   public MediaType contentType() {
      return this.originalBody.contentType();
   }

   @Override
   public BufferedSource source() {
      // Cached so repeated calls share one buffer; a second buffer over the same original would
      // split the stream's bytes between them.
      if (this.bufferedSource == null) {
         this.bufferedSource = Okio.buffer(this.wrapSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(this.originalBody)));
      }

      return this.bufferedSource;
   }
}
