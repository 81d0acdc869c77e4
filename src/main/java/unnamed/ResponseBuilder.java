/*
 * Abstract builder contract: each with* method returns a ResponseBuilder for chaining, and
 * getCount and getCode read back integers.
 */
package unnamed;

public abstract class ResponseBuilder {

    public abstract ResponseBuilder withOption(int option, Fragment2 data);

    public abstract int getCount();

    public abstract ResponseBuilder withRange(int position, int startDate, int endDate, int max);

    public abstract int getCode();

    public abstract ResponseBuilder withText(String cardBin);

    public abstract ResponseBuilder withData(Fragment2 response);
}
