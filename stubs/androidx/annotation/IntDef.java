// Stand-in for AndroidX annotation (androidx.annotation:annotation), which no registry here serves.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an annotation whose int values must be one of the listed constants. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface IntDef {
    int[] value() default {};

    boolean flag() default false;

    boolean open() default false;
}
