package org.cymerix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and limited to fields so reflection can read level and offset from each field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface FieldPriority {
	/**
	 * priority level for fields.
	 */
	int level();
	/**
	 * priority offset for different elements at the same level.
	 */
	int offset() default 0;
}
