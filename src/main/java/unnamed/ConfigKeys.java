/*
 * Groups string constants in nested interfaces; each constant is built once, when its enclosing
 * interface is first initialized, by passing two byte arrays to StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    interface SectionKeys {

        String BASE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface SectionNestedKeys {
            String SECTION_NESTED_KEY = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    interface NestedKeys {

        String NESTED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface DEEP_KEY {

            String DEEPEST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
