/*
 * Prepares Android library classes and resources for aapt. main goes through each .aar in
 * target/aars in sorted path order: it copies classes from its jars into the class folder, records
 * its manifest package, and writes its res files under target/aar-res/<name>, sending XML files
 * through rewrite. It then collects every @+id name from the app and library XML and writes them
 * into a generated values directory. Finally it passes all res directories to aapt, which writes R
 * sources and target/resources.ap_. The methods share no state except the files on disk.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun: unpacks the AARs that maven-dependency-plugin copied to target/aars,
 * merges their classes into target/classes (androidx.test ones into target/test-classes), rewrites their
 * res for Debian's aapt v1 and runs aapt to make R classes and target/resources.ap_.
 */
public class AarPrep {
    /**
     * Passed to aapt with -I so that references to android: resources in app and library XML
     * resolve against the platform resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * args[0] must be the project base directory. Any I/O error, and a non-zero aapt exit, ends
     * the step with an exception.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path resOut = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        // Both output trees are wiped first, so files from an AAR that is no longer in target/aars
        // cannot carry over into this run.
        deleteTree(resOut);
        deleteTree(gen);
        Files.createDirectories(gen);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the processing order. Because every copy uses REPLACE_EXISTING, a
            // class or res file that two AARs share ends up as the copy from the AAR that sorts
            // later.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        // LinkedHashSet keeps first-seen order and holds each package once, even if several AARs
        // declare it.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : aars) {
            // The name drives both the res folder and the test-only check. For example,
            // espresso-core.aar becomes espresso-core, which starts with espresso- and is
            // therefore test-only.
            String name = aar.getFileName().toString().replace(".aar", "");
            // Test-only AARs only add classes, to test-classes. Their manifest package and res are
            // skipped below, so aapt never sees them.
            boolean testOnly = name.startsWith("monitor-") || name.startsWith("espresso-");
            Path classesOut = target.resolve(testOnly ? "test-classes" : "classes");
            Path res = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are expanded. Entries that match none of
                    // the branches are ignored.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classesOut);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package attribute is found with a regex on the raw manifest text. If
                        // it is missing, the AAR adds no extra R package.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                        if (m.find() && !testOnly) packages.add(m.group(1));
                    } else if (n.startsWith("res/") && !testOnly) {
                        // The res/ prefix is removed and every $ in the path becomes zz_. rewrite
                        // maps references the same way, so @drawable/$avd_0 still points to the
                        // written file drawable/zz_avd_0.xml.
                        Path out = res.resolve(n.substring(4).replace("$", "zz_"));
                        Files.createDirectories(out.getParent());
                        // Only XML goes through rewrite; every other resource is copied byte for
                        // byte.
                        if (n.endsWith(".xml")) {
                            Files.writeString(out, rewrite(read(zip.getInputStream(e))));
                        } else {
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
            // An AAR with no res entries creates no directory and is left out of the -S list.
            if (Files.isDirectory(res)) resDirs.add(res.toString());
        }
        // the app's res wins, then material's, then appcompat's, then the rest
        resDirs.sort(Comparator.comparing(d -> d.contains("material-") ? 0 : d.contains("appcompat-1") ? 1 : 2));
        // aapt v1 rejects a forward @id that a later layout creates with @+id: declare every @+id up front
        Set<String> ids = new TreeSet<>();
        // Captures the name after @+id/, so android:id="@+id/title" adds title. \w stops the name
        // at the first non-word character.
        Pattern idPat = Pattern.compile("@\\+id/(\\w+)");
        // Both trees are scanned, so an id the app introduces still gets declared even when a
        // library layout refers to it first.
        for (Path dir : List.of(base.resolve("src/main/res"), resOut)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = idPat.matcher(Files.readString(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // TreeSet keeps the names sorted and removes duplicates. The directory is appended after
        // the sort, so it comes after every library directory in the -S list.
        Path idsDir = resOut.resolve("_ids");
        Files.createDirectories(idsDir.resolve("values"));
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(idsDir.toString());

        // This package is the one the app's own classes are in, so it is not passed again as an
        // extra R package.
        packages.remove("com.fenrelia.dianjing.APP");
        // -f overwrites existing output and -m creates package directories under -J.
        // --auto-add-overlay lets later -S directories add new resources, and --no-version-vectors
        // stops aapt from generating versioned copies of vector XML.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) {
            cmd.add("-S");
            cmd.add(d);
        }
        // aapt writes an R class with the same ids for each extra package. The list is joined with
        // colons, so packages a.b and c.d become a.b:c.d.
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to this process's console, and waitFor blocks until aapt
        // exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** What aapt v1 rejects in aapt2-era resources. */
    static String rewrite(String xml) {
        // Turns <id name="ghost_view" /> into <item type="id" name="ghost_view"/>, the form this
        // rewrite targets.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Handles the open-and-close form <id name="x"></id> the same way; whitespace is allowed
        // between the tags.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Removes format from attr declarations of android: attributes when format follows name.
        // For example, <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>. The next line covers format written before name.
        xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        // Renames a reference whose name starts with $, so @drawable/$x becomes @drawable/zz_x and
        // matches the files written by main. Only a $ directly after the slash is changed.
        return xml.replaceAll("@(\\w+)/\\$", "@$1/zz_");
    }

    /**
     * Expands a jar read from inside the AAR. Directory entries, entries under META-INF/ and
     * module-info.class are skipped, so only classes and other files reach the output folder.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/") || e.getName().endsWith("module-info.class")) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // Files.copy reads zin only to the end of the current entry, and the next getNextEntry
            // moves on from there.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Reads the whole stream as UTF-8. Declaring the parameter in try-with-resources closes it
     * even when reading fails.
     */
    static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * A missing directory is a no-op. Reverse path order puts children before their parents
     * (a/b/c.xml, then a/b, then a), so each directory is already empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
