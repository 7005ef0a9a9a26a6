package d;

import b.ab;
import b.ad;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Converts a value of one type into another.
 */
public interface e_2<F, T> {
  /**
   * May throw IOException while reading or writing a body.
   */
  T a(F value) throws IOException;

  /**
   * Creates converters for a type; returns null for types it does not handle.
   */
  abstract class a_2 {
    /**
     * Both defaults return null, so a factory overrides only the directions it supports; a_2 in
     * this package overrides both.
     */
    @Nullable
    public e_2<ad, ?> a(Type type, Annotation[] annotations) {
      return null;
    }

    @Nullable
    public e_2<?, ab> a(Type type) {
      return null;
    }
  }
}
