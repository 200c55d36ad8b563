// Build step (pom.xml): rewrites the android.support references of the AARs given as arguments to androidx,
// in place, with the served jetifier-processor. An AAR already done has a ".jetified" file beside it.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String name : args) {
            File aar = new File(name);
            File done = new File(name + ".jetified");
            if (!aar.exists() || done.exists()) continue;
            File out = new File(name + ".tmp.aar");
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            if (!out.renameTo(aar)) throw new IllegalStateException("cannot replace " + aar);
            done.createNewFile();
        }
    }
}
