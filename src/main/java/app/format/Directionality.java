package app.format;

import java.util.LinkedList;
import java.util.Locale;

import receipt.template.Attributes;
import receipt.template.ListElement;

public final class Directionality {
    /**
     * The children must be a LinkedList or the cast throws. append adds at the end and prepend
     * pushes onto the front.
     */
    public static final boolean append(ListElement appendNode, Attributes attr) {
        return ((LinkedList) appendNode.getChildren()).add(attr);
    }

    public static final void prepend(ListElement prependNode, Attributes attr) {
        ((LinkedList) prependNode.getChildren()).push(attr);
    }

    public static final boolean isRtlLocale(Locale locale) {
        boolean z = false;
        if (locale != null) {
            try {
                // Uses the display name in the locale's own language, so its script decides the
                // answer. An empty name throws and counts as left-to-right, as
                // does a null locale.
                byte dir = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
                // 1 and 2 are the right-to-left directionality classes
                if (dir == 1 || dir == 2) {
                    z = true;
                }
            } catch (Exception e) {
            }
        }
        return z;
    }
}
