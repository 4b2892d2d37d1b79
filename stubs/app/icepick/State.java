// Stand-in for icepick's @State (icepick 3.x, which no registry serves): marks a field that the generated
// $$Icepick class saves into and restores from the instance state.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
