package d;

import b.ab;
import b.ad;

import d.c.w;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Converters for raw request bodies, raw response bodies and {@code Void} responses. */
final class a_2 extends d.e_2.a_2 {
  @Override
  public final d.e_2<ad, ?> a(Type type,
                              Annotation[] annotations) {
    // Only an exact ad type matches here; subclasses fall through to the Void check and then to
    // null.
    if (type == ad.class) {
      // Annotated bodies are handed over as they are, the others are read in full first
      return p.a(annotations, w.class)
              ? c_2.a
              : a_3.a;
    }
    if (type == Void.class) {
      return e_2.a;
    }
    return null;
  }

  @Override
  public final d.e_2<?, ab> a(Type type) {
    // The request side accepts ab and any subtype, unlike the exact match used for responses.
    if (ab.class.isAssignableFrom(p.a(type))) {
      return b_2.a;
    }
    return null;
  }

  static final class e_2 implements d.e_2<ad, Void> {
    static final e_2 a = new e_2();

    @Override
    public final Void a(ad value) throws IOException {
      // A Void result reads nothing, so the body is closed at once.
      value.close();
      return null;
    }
  }

  static final class c_2 implements d.e_2<ad, ad> {
    static final c_2 a = new c_2();

    @Override
    public final ad a(ad value) throws IOException {
      // The body is handed back still open; whoever receives it must close it.
      return value;
    }
  }

  static final class b_2 implements d.e_2<ab, ab> {
    static final b_2 a = new b_2();

    @Override
    public final ab a(ab value) throws IOException {
      return value;
    }
  }

  static final class a_3 implements d.e_2<ad, ad> {
    static final a_3 a = new a_3();

    @Override
    public final ad a(ad value) throws IOException {
      // value is closed in finally even if p.a throws, so the result must not depend on value
      // staying open.
      try {
        return p.a(value);
      } finally {
        value.close();
      }
    }
  }

  static final class d_2 implements d.e_2<Object, String> {
    static final d_2 a = new d_2();

    @Override
    public final String a(Object value) throws IOException {
      // A null value throws NullPointerException.
      return value.toString();
    }
  }
}
