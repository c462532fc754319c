/*
 * Stand-in for the ffmpeg wrapper library the app calls: hands the argument list, which starts
 * with the program name, to the machine's ffmpeg program and waits for it to end.
 */
package com.common.videomakingmultifile;

import java.io.IOException;

public class videomakingcallingclass {

    public static int videomakingfunc(String... args) {
        try {
            return new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
