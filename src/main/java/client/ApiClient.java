package client;

import android.util.Base64;

import app.auth2.AuthHeaderProvider;
import app.auth2.HeaderProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The HTTP client of the merchant backend that the API classes (app.api.*, app.auth.*) build and
 * run their calls with: OkHttp for the transport, Gson for the JSON bodies.
 *
 * The base path is a setting: the system property "raldetor.backend.url" (for example
 * "http://127.0.0.1:8080"), read when the client is made. Auth name "bearer" sends the token that
 * is set on its AuthHeaderProvider.
 */
public class ApiClient {
   public static final String BASE_PATH_PROPERTY = "raldetor.backend.url";

   private String basePath;
   private final Map<String, HeaderProvider> authentications = new HashMap<>();
   private final OkHttpClient httpClient = new OkHttpClient();
   private final Gson gson = new GsonBuilder()
           .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter())
           .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
           .registerTypeAdapter(byte[].class, new ByteArrayAdapter())
           .create();

   public ApiClient() {
      this(System.getProperty(BASE_PATH_PROPERTY));
   }

   public ApiClient(String basePath) {
      this.basePath = basePath;
      this.authentications.put("bearer", new AuthHeaderProvider("bearer"));
   }

   public String getBasePath() {
      return this.basePath;
   }

   public void setBasePath(String basePath) {
      this.basePath = basePath;
   }

   public HeaderProvider getAuthentication(String authName) {
      return this.authentications.get(authName);
   }

   /**
    * A parameter with a null value or without a name is left out: the list is empty.
    */
   public List<ParameterPair> toParameters(String name, Object value) {
      if (name == null || name.isEmpty() || value == null) {
         return Collections.emptyList();
      }
      return Collections.singletonList(new ParameterPair(name, this.toHeaderValue(value)));
   }

   /**
    * Dates as ISO-8601 text, collections as their items joined by commas, null as "".
    */
   public String toHeaderValue(Object value) {
      if (value == null) {
         return "";
      } else if (value instanceof OffsetDateTime) {
         return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format((OffsetDateTime) value);
      } else if (value instanceof LocalDate) {
         return DateTimeFormatter.ISO_LOCAL_DATE.format((LocalDate) value);
      } else if (value instanceof Collection) {
         StringBuilder joined = new StringBuilder();
         for (Object item : (Collection<?>) value) {
            if (joined.length() > 0) {
               joined.append(",");
            }
            joined.append(String.valueOf(item));
         }
         return joined.toString();
      } else {
         return String.valueOf(value);
      }
   }

   /**
    * JSON is preferred when it is among the accepted types; an empty list gives null (no Accept
    * header).
    */
   public String selectAccept(String[] accepts) {
      if (accepts.length == 0) {
         return null;
      }
      for (String accept : accepts) {
         if (isJsonMime(accept)) {
            return accept;
         }
      }
      return String.join(",", accepts);
   }

   /**
    * JSON when the list is empty, allows anything or names JSON; else the first type.
    */
   public String selectContentType(String[] contentTypes) {
      if (contentTypes.length == 0 || contentTypes[0].equals("*/*")) {
         return "application/json";
      }
      for (String contentType : contentTypes) {
         if (isJsonMime(contentType)) {
            return contentType;
         }
      }
      return contentTypes[0];
   }

   public String escapePathValue(String value) {
      try {
         return URLEncoder.encode(value, "utf8").replaceAll("\\+", "%20");
      } catch (UnsupportedEncodingException e) {
         return value;
      }
   }

   /**
    * Builds the request: the base path and path, the query parameters, the headers with those of
    * the named authentications, and the body as JSON (none for GET and HEAD). Forms and files are
    * not sent: no API class passes any.
    */
   public Call buildCall(String path, String method, List<ParameterPair> queryParams, List<ParameterPair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, String> formParams, Map<String, Object> fileParams, String[] authNames, ApiCallback callback) {
      Map<String, String> cookieParams = new HashMap<>();
      for (String authName : authNames) {
         HeaderProvider auth = this.authentications.get(authName);
         if (auth == null) {
            throw new RuntimeException("Authentication undefined: " + authName);
         }
         auth.applyHeaders(queryParams, headerParams, cookieParams);
      }

      HttpUrl parsed = HttpUrl.parse(this.basePath + path);
      if (parsed == null) {
         throw sneakyThrow(new PaymentConnector("Invalid URL: " + this.basePath + path));
      }
      HttpUrl.Builder url = parsed.newBuilder();
      List<ParameterPair> allQueryParams = new ArrayList<>(queryParams);
      allQueryParams.addAll(collectionQueryParams);
      for (ParameterPair param : allQueryParams) {
         url.addQueryParameter(param.getName(), param.getValue());
      }

      Headers.Builder headers = new Headers.Builder();
      for (Map.Entry<String, String> header : headerParams.entrySet()) {
         if (header.getValue() != null) {
            headers.add(header.getKey(), header.getValue());
         }
      }

      RequestBody requestBody = null;
      if (!method.equals("GET") && !method.equals("HEAD")) {
         String contentType = headerParams.get("Content-Type");
         String json = body == null ? "" : this.gson.toJson(body);
         requestBody = RequestBody.create(json, MediaType.parse(contentType == null ? "application/json" : contentType));
      }

      Request request = new Request.Builder().url(url.build()).headers(headers.build()).method(method, requestBody).build();
      return this.httpClient.newCall(request);
   }

   public ApiResponse<Void> execute(Call call) {
      return this.executeForType(call, null);
   }

   /**
    * Runs the call. A failed answer throws PaymentConnector with its status code and body; no
    * answer at all throws PaymentConnector with code 0.
    */
   public <T> ApiResponse<T> executeForType(Call call, Type returnType) {
      try (Response response = call.execute()) {
         if (!response.isSuccessful()) {
            String responseBody = response.body() == null ? null : response.body().string();
            throw sneakyThrow(new PaymentConnector(response.message(), response.code(), responseBody));
         }
         T data = returnType == null || response.code() == 204 ? null : this.<T>deserialize(response, returnType);
         return new ApiResponse<>(response.code(), data);
      } catch (IOException e) {
         throw sneakyThrow(new PaymentConnector(e));
      }
   }

   /**
    * A File type is written to a temporary file, a String type is the body's text, anything else
    * is parsed from JSON.
    */
   @SuppressWarnings("unchecked")
   private <T> T deserialize(Response response, Type returnType) throws IOException {
      if (returnType.equals(File.class)) {
         File file = File.createTempFile("download-", null);
         Files.write(file.toPath(), response.body().bytes());
         return (T) file;
      }
      String text = response.body().string();
      if (returnType.equals(String.class)) {
         return (T) text;
      }
      String contentType = response.header("Content-Type");
      if (contentType != null && !isJsonMime(contentType)) {
         throw sneakyThrow(new PaymentConnector("Content type \"" + contentType + "\" is not supported for type: " + returnType, response.code(), text));
      }
      return this.gson.fromJson(text, returnType);
   }

   // Throws the exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static boolean isJsonMime(String mime) {
      return mime != null && (mime.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$") || mime.equals("*/*"));
   }

   private static class OffsetDateTimeAdapter extends TypeAdapter<OffsetDateTime> {
      @Override
      public void write(JsonWriter out, OffsetDateTime value) throws IOException {
         if (value == null) {
            out.nullValue();
         } else {
            out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
         }
      }

      @Override
      public OffsetDateTime read(JsonReader in) throws IOException {
         if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         }
         return OffsetDateTime.parse(in.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
      }
   }

   private static class LocalDateAdapter extends TypeAdapter<LocalDate> {
      @Override
      public void write(JsonWriter out, LocalDate value) throws IOException {
         if (value == null) {
            out.nullValue();
         } else {
            out.value(DateTimeFormatter.ISO_LOCAL_DATE.format(value));
         }
      }

      @Override
      public LocalDate read(JsonReader in) throws IOException {
         if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         }
         return LocalDate.parse(in.nextString(), DateTimeFormatter.ISO_LOCAL_DATE);
      }
   }

   /**
    * byte[] travels as Base64 text (logotypes, public keys).
    */
   private static class ByteArrayAdapter extends TypeAdapter<byte[]> {
      @Override
      public void write(JsonWriter out, byte[] value) throws IOException {
         if (value == null) {
            out.nullValue();
         } else {
            out.value(Base64.encodeToString(value, Base64.NO_WRAP));
         }
      }

      @Override
      public byte[] read(JsonReader in) throws IOException {
         if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         }
         return Base64.decode(in.nextString(), Base64.DEFAULT);
      }
   }
}
