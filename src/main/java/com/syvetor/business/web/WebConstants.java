/*
 * Holds constant values in four nested interfaces, so each field is implicitly public, static and
 * final. The int codes are compile-time constants that the compiler copies into every class that
 * reads them, so changing one means recompiling those callers. The String fields come from
 * StringDecoder.decode calls, so they are not compile-time constants; each is computed once, when
 * its nested interface is first initialized at run time, and callers read the stored value.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    interface UrlConstants {
        String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface PathConstants {
        String pathPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface CodeConstants {
        /**
         * The four codes run from 1 to 4 in declaration order.
         */
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    interface TextConstants {
        String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
