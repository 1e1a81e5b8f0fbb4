/*
 * Finishes a field reference once the parser reaches its first '|' or closing '}': it records
 * where the header ended and sets the field's name and whether its name or its value is used.
 * TemplateParser.parseField shares the end holder, position, the text before the first ':' (tag)
 * and the collected text (name) with it. Only the first call that finds the end unset acts.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import receipt.template.FieldRef;

import java.util.Locale;

public final class FieldParseTask extends Lambda implements Function0 {
    public final ObjectRef<Integer> inputEnd;
    public final O2.z_2 position;
    public final ObjectRef<String> tag;
    public final FieldRef field;
    public final StringBuilder name;
    public final CharSequence template;
    public final int index;
    public final int start;

    public FieldParseTask(ObjectRef<Integer> inputEnd, O2.z_2 position, ObjectRef<String> tag, FieldRef field,
            StringBuilder name, CharSequence template, int index, int start) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.tag = tag;
        this.field = field;
        this.name = name;
        this.template = template;
        this.index = index;
        this.start = start;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        try {
            ObjectRef<Integer> end = inputEnd;
            if (end.element == null) {
                // Records the position of the first '|' or '}' as the header end.
                end.element = position.a;
                String tagValue = tag.element;
                // The value is used unless a name specifier says otherwise, so a header with no
                // ':' always reads the value.
                boolean useValue = true;
                FieldRef target;
                resolve: {
                    if (tagValue != null) {
                        // "tag:specifier" selects the field's name or its value
                        field.setName(tagValue);
                        target = field;
                        // Specifiers compare case-insensitively through Locale.US lower-casing, so
                        // "{total:N}" selects the name; the error message shows the lowered form.
                        String specifier = name.toString().toLowerCase(Locale.US);
                        switch (specifier) {
                            case "v":
                            case "val":
                            case "value":
                                break resolve;
                            case "n":
                            case "name":
                                useValue = false;
                                break resolve;
                            default:
                                break;
                        }
                        // Reached only for an unknown specifier; the field has already been given
                        // its name before this throws.
                        throw new TemplateParseException("'" + specifier + "' is illegal field specifier", template,
                                index, start, field, null, new char[0], 32, null);
                    }
                    field.setName(name.toString());
                    target = field;
                }
                target.setUseValue(useValue);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Throws a checked exception from a method that does not declare it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
