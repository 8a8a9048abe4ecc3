// Stand-in for ButterKnife's BindView: a marker only (the generated $$ViewBinder does the binding).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
	/** The view id; some fields carry the bare annotation. */
	int value() default -1;
}
