import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the R class of every library package as a thin subclass of the app's R, instead of a full
 * copy per package (aapt v1's --extra-packages writes ~35k lines for each of ~100 packages, which
 * javac then needs gigabytes to compile). A library's compiled code reads its R fields with
 * getstatic, which the JVM resolves through the superclass, so the values are the app's.
 * The nested classes of the app's R lose their "final" so that they can be extended.
 * Run with: java tools/LibraryR.java R_DIR APP_PACKAGE PKG1:PKG2:...
 */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        Path rDir = Paths.get(args[0]);
        String app = args[1];
        Path appR = rDir.resolve(app.replace('.', '/')).resolve("R.java");
        String source = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        // Done before the scan, whose pattern matches only the non-final form; rerunning changes
        // nothing.
        source = source.replace("public static final class ", "public static class ");
        Files.write(appR, source.getBytes(StandardCharsets.UTF_8));

        List<String> nested = new ArrayList<>();
        // Only nested classes written exactly as "public static class Name {" get library
        // subclasses.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(source);
        while (m.find()) {
            nested.add(m.group(1));
        }
        int written = 0;
        // Without a third argument, only the app's R is rewritten.
        for (String pkg : args.length > 2 ? args[2].split(":") : new String[0]) {
            // Writing the app's own package would replace its R with a class extending itself.
            if (pkg.isEmpty() || pkg.equals(app)) {
                continue;
            }
            StringBuilder r = new StringBuilder("/* Library R: reads the app's resource ids (tools/LibraryR.java). */\n");
            r.append("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String n : nested) {
                // Bodies stay empty: a field like R.string.x resolves to the inherited app field.
                r.append("    public static final class ").append(n).append(" extends ").append(app)
                        .append(".R.").append(n).append(" {\n    }\n");
            }
            r.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, r.toString().getBytes(StandardCharsets.UTF_8));
            written++;
        }
        System.out.println("LibraryR: " + written + " library R classes extend " + app + ".R");
    }
}
