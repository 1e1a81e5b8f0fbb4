/*
 * Refers to a field by name and says whether the field's value or its name is wanted, alongside
 * options inherited from Attributes. Equality and hashing use name, useValue and the option
 * entries together, so two references that differ only in their options are unequal.
 */
package receipt.template;

import java.util.Arrays;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FieldRef
extends Attributes {
        public String name;
        public boolean useValue;

        @Override
        public boolean equals(Object other) {
          if (!(other instanceof FieldRef)) {
            return false;
          } else if (other == this) {
            return true;
          } else {
            FieldRef field = (FieldRef)other;
            if (this.useValue == field.useValue && Intrinsics.areEqual(this.name, field.name) && Intrinsics.areEqual(this.getEntries(), field.getEntries())) {
              return true;
            } else {
              return false;
            }
          }
        }

        public final String getName() {
          return this.name;
        }

        public final void setName(String name) {
          // Strips a leading FIELD_ prefix in any letter case, so field_total becomes total; the
          // constructor stores its name without this stripping.
          this.name = StringsKt.startsWith(name, "FIELD_", true) ? StringsKt.drop(name, 6) : name;
        }

        public final void setUseValue(boolean isValue) {
          this.useValue = isValue;
        }

        @Override
        public int hashCode() {
          // Uses the same three values as equals, so equal references hash alike.
          return Objects.hash(this.name, this.useValue, this.entries);
        }

        @Override
        public String toString() {
          boolean empty = this.getEntries().isEmpty();
          // Example: total with useValue true and option key bold prints total.value+[bold].
          return empty
              ? this.name + '.' + (this.useValue ? "value" : "name")
              : this.name + '.' + (this.useValue ? "value" : "name") + '+' + this.getEntries().keySet();
        }

        public FieldRef(String name, boolean useValue, Option... options) {
          super(Arrays.copyOf(options, options.length), null);
          // A null name is stored as an empty string.
          this.name = name == null ? "" : name;
          this.useValue = useValue;
        }

        public FieldRef(String name, boolean useValue, Option[] options, int mask, DefaultConstructorMarker marker) {
          // Mask bit 1 defaults name to null, stored as empty, and bit 2 defaults useValue to
          // false.
          this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? false : useValue, options);
        }
        }
