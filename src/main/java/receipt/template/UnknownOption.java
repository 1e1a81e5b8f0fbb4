/*
 * Option unknown:<name> at priority 1000 that keeps name=value, or the name alone. isNegated
 * always returns true, so name foo with value bar prints as !unknown:foo=[foo=bar].
 */
package receipt.template;

public final class UnknownOption extends Option {
	@Override
	public boolean isNegated() {
		return this.negated2;
	}

	@Override
	public String toString() {
		return super.toString() + "=[" + this.value + ']';
	}

	public UnknownOption(String name, String rawValue) {
		super("unknown:" + name, 1000, false, 4, null);
		this.value = rawValue != null ? name + '=' + rawValue : name;
		this.negated2 = true;
	}

	public final String value;
	public final boolean negated2;

}
