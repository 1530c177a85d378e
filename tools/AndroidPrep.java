/*
 * Prepares a Maven-built Android app for compiling and Robolectric tests, with no Gradle. It
 * copies the listed app sources, unpacks library AARs into the class folders, writes patched
 * copies of every res tree, compiles and links them with aapt2, then writes and compiles an R
 * class for each library package. main runs these steps in a fixed order because each one needs
 * the previous one's output: the patched res folders feed aapt2, and aapt2's R.txt supplies the
 * final ids that the library R classes are built from. All state is static, and main sets it once
 * before any helper reads it. unpack leaves marker files so that later runs skip AARs already
 * extracted, while the res, flat, generated-source and app-src trees are deleted and rebuilt on
 * every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain-Maven project (no Gradle, no SDK). Run as a single-file source
 * program:  java tools/AndroidPrep.java key=value ...
 *
 *  1. unzips every AAR (copied by maven-dependency-plugin copy-dependencies) into target/aar/NAME/
 *  2. unzips their classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes)
 *  3. copies each AAR's res/ into target/aar-res/NAME/ with patches aapt v1 needs
 *     (<macro> inlined, <id name=".."/> -> <item type="id" ..>, attrs unknown to the framework dropped)
 *  4. runs aapt v1: app R.java (source root), R.txt with final ids, resources.ap_
 *  5. writes each library's R.java from its own R.txt + final ids, compiles them into target/classes
 *  6. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
 */
public class AndroidPrep {
  /**
   * Holds every key=value argument, split at the first '=', so a value may itself contain '='.
   * Keys read with get() and no default (target, sources, framework) must be given, or main fails.
   */
  static Map<String, String> opt = new HashMap<>();
  static Path target;
  /**
   * The API level of the framework jar; patchRes skips any resource folder whose -vNN qualifier is
   * higher than this.
   */
  static int frameworkApi;
  /**
   * Names from the comma-separated dropAttrs argument; patchRes strips them from every XML file,
   * in the app and in the libraries alike.
   */
  static Set<String> dropAttrs = new HashSet<>();
  static boolean verbose;

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // An argument with no '=' makes indexOf return -1, and substring(0, -1) then throws, so every
    // argument must have the form key=value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    target = Path.of(opt.get("target")).toAbsolutePath();
    Path base = Path.of(opt.getOrDefault("basedir", ".")).toAbsolutePath();
    Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
    Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    String framework = opt.get("framework");
    frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
    // Splitting an empty string yields one empty element, which isBlank filters out, so leaving
    // out dropAttrs gives an empty set.
    for (String s : opt.getOrDefault("dropAttrs", "").split(",")) if (!s.isBlank()) dropAttrs.add(s.trim());
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
    // The app's package is used below to skip a library R.txt under the same package and to set
    // Robolectric's custom package.
    String appPkg = manifestPackage(Files.readString(manifest));

    // 0: the first-commit sources in the build: each path listed in build-files.txt (relative to
    // src/main/java; '#' starts a comment) is copied to target/app-src, the compile source root
    Path appSrc = target.resolve("app-src");
    // The copy is rebuilt from scratch, so a file dropped from the list does not linger in the
    // compile root.
    deleteTree(appSrc);
    for (String line : Files.readAllLines(Path.of(opt.get("sources")))) {
      // Everything from the first '#' is cut, so "a/B.java # note" becomes "a/B.java", and blank
      // or comment-only lines are skipped.
      String f = line.replaceAll("#.*", "").trim();
      if (f.isEmpty()) continue;
      Path dest = appSrc.resolve(f);
      Files.createDirectories(dest.getParent());
      // a file listed twice (two areas need it) is copied once more, not an error
      Files.copy(base.resolve("src/main/java").resolve(f), dest, StandardCopyOption.REPLACE_EXISTING);
    }

    // 1+2: unpack AARs
    Path mainDir = target.resolve("aar-files/main"), testDir = target.resolve("aar-files/test");
    // list sorts its results, so AARs always unpack in name order; when two jars hold the same
    // class path, the later one's copy wins.
    List<Path> mainAars = list(mainDir, ".aar");
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // An AAR found in both folders is unpacked only once, into target/classes, so a test-only AAR
    // is one that is absent from the main folder.
    List<Path> testAars = list(testDir, ".aar").stream()
        .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    List<Path> libs = new ArrayList<>();
    // libs holds the main AARs first and the test ones after them; the res step and the R step
    // both visit the libraries in this order.
    for (Path aar : mainAars) libs.add(unpack(aar, classes));
    for (Path aar : testAars) libs.add(unpack(aar, testClasses));
    long t1 = System.currentTimeMillis();

    // 3: patched copies of library res for aapt v1
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    Path patchedRoot = target.resolve("aar-res");
    deleteTree(patchedRoot);
    // Macros are gathered from every library before any file is patched, because a file may use a
    // macro that another library defines.
    for (Path lib : libs) collectMacros(lib.resolve("res"), macros);
    // The app's res goes first in resDirs; once the list is reversed below, it is linked last, so
    // its resources override the libraries'.
    if (Files.isDirectory(appRes)) resDirs.add(patchRes(appRes, patchedRoot.resolve("_app"), macros));
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      // A library whose res folder is missing or empty contributes no folder.
      if (Files.isDirectory(res) && !list(res, "").isEmpty())
        resDirs.add(patchRes(res, patchedRoot.resolve(lib.getFileName().toString()), macros));
    }
    long t2 = System.currentTimeMillis();

    // 4: aapt2 (Debian's, from the aapt package): aapt v1 insists that attr is the first resource
    // type, but the code's numeric ids pin attr at 0x7f04, which aapt2 honours through public.xml
    Path gen = target.resolve("generated-sources/r");
    Path symbols = target.resolve("r-symbols");
    Path apk = target.resolve("resources.ap_");
    deleteTree(gen); Files.createDirectories(gen); Files.createDirectories(symbols);
    // With no aapt2 argument, the name is resolved on the PATH by ProcessBuilder.
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    Path flat = target.resolve("aapt2-flat");
    deleteTree(flat); Files.createDirectories(flat);
    // --auto-add-overlay lets each -R overlay add resources that no earlier input defines, not
    // just override existing ones; without it, library-only resources would be rejected.
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay", "-I", framework,
        "--manifest", manifest.toString(), "--java", gen.toString(),
        "--output-text-symbols", symbols.resolve("R.txt").toString(), "-o", apk.toString()));
    if (Files.isDirectory(appAssets)) { link.add("-A"); link.add(appAssets.toString()); }
    List<Path> order = new ArrayList<>(resDirs);
    Collections.reverse(order);                                          // later -R wins: libraries, app last
    for (Path r : order) {
      // Each folder compiles to its own zip named after it (_app or the AAR's name), so two
      // folders never share an output file.
      Path z = flat.resolve(r.getFileName() + ".zip");
      run(List.of(aapt2, "compile", "--dir", r.toString(), "-o", z.toString()));
      link.add("-R"); link.add(z.toString());
    }
    // run throws on a nonzero exit, which stops the build before any library R class is written.
    run(link);
    long t3 = System.currentTimeMillis();

    // 5: library R classes from each AAR's R.txt, with the final ids
    Map<String, String> finalIds = readSymbols(symbols.resolve("R.txt"));
    Map<String, Map<String, String>> perPkg = new TreeMap<>();   // pkg -> ("type name" -> "int" | "int[]")
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      String pkg = manifestPackage(Files.readString(lib.resolve("AndroidManifest.xml")));
      // A library under the app's own package is skipped, because the app R.java that aapt2
      // generates already declares that class; a library with no R.txt is skipped too.
      if (pkg.equals(appPkg) || !Files.exists(rtxt)) continue;
      for (String line : Files.readAllLines(rtxt)) {
        // A line such as "int attr foo 0x7f010000" splits into kind, type, name and value; the
        // value is dropped here because it is replaced by the final id.
        String[] f = line.trim().split("\\s+", 4);
        // Libraries that share a package merge into one map and so into one R class; the same type
        // and name from two R.txt files is kept once.
        if (f.length >= 3) perPkg.computeIfAbsent(pkg, k -> new TreeMap<>()).put(f[1] + " " + f[2], f[0]);
      }
    }
    Path libGen = target.resolve("generated-sources/r-libs");
    deleteTree(libGen);
    List<File> libSources = new ArrayList<>();
    int missing = 0;
    for (var e : perPkg.entrySet()) {
      // TreeMaps at both levels give sorted nested classes, and within each class the fields come
      // in name order, so the generated source is the same from run to run.
      Map<String, List<String>> byType = new TreeMap<>();
      for (var f : e.getValue().entrySet()) {
        String tn = f.getKey();
        String v = finalIds.get(tn);
        String[] t = tn.split(" ");
        if (v == null) {
          // Not in the final table: a resource that only newer-API (-vNN) dirs define, a framework attr
          // dropped for aapt v1, or a stale entry of an older dependency. Keep the field so the library's
          // code links; index of a dropped "android:x" in a styleable aliases its app-attr twin "x".
          missing++;
          // The greedy groups split at the last "_android_": "styleable Foo_android_textColor"
          // gives Foo and textColor, so the twin looked up is "styleable Foo_textColor".
          Matcher am = Pattern.compile("styleable (.+)_android_(.+)").matcher(tn);
          String twin = am.matches() ? finalIds.get("styleable " + am.group(1) + "_" + am.group(2)) : null;
          // With a twin of "final int Foo_textColor = 3", the substring from " = " is " = 3",
          // which gives "final int Foo_android_textColor = 3".
          if (twin != null) v = "final int " + t[1] + twin.substring(twin.indexOf(" = "));
          else if (f.getValue().equals("int[]")) v = "final int[] " + t[1] + " = new int[0]";
          else v = "final int " + t[1] + " = 0";
          if (verbose) System.out.println("no final id: " + e.getKey() + " " + tn + " -> " + v);
        }
        byType.computeIfAbsent(t[0], k -> new ArrayList<>()).add(v);
      }
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (var te : byType.entrySet()) {
        sb.append("  public static final class ").append(te.getKey()).append(" {\n");
        for (String decl : te.getValue()) sb.append("    public static ").append(decl).append(";\n");
        sb.append("  }\n");
      }
      sb.append("}\n");
      // The package maps to folders, so com.example.lib is written to com/example/lib/R.java under
      // r-libs.
      Path f = libGen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb);
      libSources.add(f.toFile());
    }
    // This needs a JDK: on a runtime without javac the call returns null, and the next line fails.
    var javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    try (var fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      Files.createDirectories(classes);
      // -d puts the R classes beside the unpacked library classes. --release 8 emits Java 8 class
      // files. -implicit:none stops javac from writing classes for other sources it resolves.
      // -Xlint:-options silences the warning about the old release.
      boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-implicit:none",
          "--release", "8", "-Xlint:-options"), null, fm.getJavaFileObjectsFromFiles(libSources)).call();
      if (!ok) throw new RuntimeException("javac of library R classes failed");
    }
    long t4 = System.currentTimeMillis();

    // 6: Robolectric's test_config.properties
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // An app with no assets folder gets an empty target/empty-assets instead, so the property
    // always names a folder that exists.
    Path assetsOut = Files.isDirectory(appAssets) ? appAssets : target.resolve("empty-assets");
    Files.createDirectories(assetsOut);
    // These are the keys Robolectric reads to find the manifest, the linked resource APK, the
    // assets and the package of the app's R class.
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_merged_assets=" + assetsOut + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.printf("AndroidPrep: %d AARs (%d test-only), %d res dirs, %d macros, %d library R classes"
            + " (%d placeholder fields); unpack %d ms, patch %d ms, aapt %d ms, R %d ms%n",
        libs.size(), testAars.size(), resDirs.size(), macros.size(), libSources.size(), missing,
        t1 - t0, t2 - t1, t3 - t2, t4 - t3);
  }

  /**
   * stderr is merged into stdout and read in full before waitFor, so the tool cannot block on a
   * full pipe. Its output is printed only on failure or in verbose mode.
   */
  static void run(List<String> cmd) throws Exception {
    if (verbose) System.out.println(String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0 || verbose) System.out.println(out);
    if (rc != 0) throw new RuntimeException(cmd.get(0) + " failed: " + rc);
  }

  /**
   * Takes the first package="..." anywhere in the text; a manifest without one stops the build.
   */
  static String manifestPackage(String xml) {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no package in manifest");
    return m.group(1);
  }

  /**
   * A missing folder gives an empty list, and an empty suffix keeps every entry, which is how main
   * checks whether a res folder has any content.
   */
  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (var s = Files.list(dir)) {
      return s.filter(x -> x.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  /** unzip AAR into target/aar/NAME and its jars into classesDir; skipped when up to date. */
  static Path unpack(Path aar, Path classesDir) throws IOException {
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = target.resolve("aar").resolve(name);
    Path marker = dir.resolve(".unpacked");
    Path classMarker = classesDir.resolve(".aar-" + name);
    // The AAR is re-extracted when the marker is missing or older than the AAR file, so a replaced
    // AAR of the same name is picked up.
    if (!Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      deleteTree(dir);
      // The folder is cleared first, so entries that a newer AAR no longer has do not survive.
      unzip(Files.newInputStream(aar), dir, e -> true);
      Files.writeString(marker, "");
    }
    // The classes marker sits in the class folder and carries no timestamp check: the jars are
    // extracted there only while that marker is absent.
    if (!Files.exists(classMarker)) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      jars.addAll(list(dir.resolve("libs"), ".jar"));
      // module-info.class and multi-release META-INF/versions entries are left out. So is
      // MANIFEST.MF, since all jars share one folder and each jar's manifest would overwrite the
      // last.
      for (Path j : jars)
        unzip(Files.newInputStream(j), classesDir, e -> !e.equals("module-info.class")
            && !e.startsWith("META-INF/versions/") && !e.equals("META-INF/MANIFEST.MF"));
      // The class folder is created even when no jar wrote into it, so that the marker can always
      // be written.
      Files.createDirectories(classesDir);
      Files.writeString(classMarker, "");
    }
    return dir;
  }

  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Directory entries are skipped because createDirectories below makes each file's parents.
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path f = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as "../x", is skipped, so nothing is
        // written outside the destination.
        if (!f.startsWith(dest)) continue;
        Files.createDirectories(f.getParent());
        // Reading z stops at the end of the current entry, so only this file is copied;
        // REPLACE_EXISTING lets a later jar overwrite a class that an earlier one wrote.
        Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * The body is non-greedy under DOTALL, so a multi-line macro ends at its own </macro>; only the
   * exact form <macro name="x"> with no other attributes matches.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (var s = Files.walk(res)) {
      // Only XML files in values* folders are scanned; a name defined again later overwrites the
      // earlier body, and bodies are stored trimmed.
      for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString()
          .startsWith("values")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String inlineMacros(String s, Map<String, String> macros) {
    // Up to five passes expand macros whose bodies use other macros: if a is "@macro/b", pass one
    // yields "@macro/b" and pass two yields b's body. Text still nested after five passes stays
    // unexpanded.
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // A macro that no library defines stops the build.
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        // quoteReplacement keeps any '$' or '\' in a macro body literal instead of reading it as a
        // group reference.
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  /**
   * Matches an API qualifier at the end of a folder name: "values-night-v31" gives 31, while
   * "drawable-v21-land" does not match because -vNN is not last.
   */
  static final Pattern QUAL_API = Pattern.compile("-v(\\d+)$");

  static Path patchRes(Path res, Path out, Map<String, String> macros) throws IOException {
    try (var s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dirName = f.getParent().getFileName().toString();
        Matcher q = QUAL_API.matcher(dirName);
        // With frameworkApi 29, values-v30 is skipped and values-v28 is kept.
        if (q.find() && Integer.parseInt(q.group(1)) > frameworkApi) continue;   // newer than framework: skip
        // Relativizing keeps the folder layout, so res/layout/a.xml is written to
        // out/layout/a.xml.
        Path o = out.resolve(res.relativize(f).toString());
        Files.createDirectories(o.getParent());
        // Non-XML files are copied unchanged, without REPLACE_EXISTING; this works because main
        // deletes aar-res before any patching.
        if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
        String x = Files.readString(f);
        String orig = x;
        if (dirName.startsWith("values")) {
          // Macro definitions are removed from values files because every use is inlined further
          // down.
          x = MACRO.matcher(x).replaceAll("");
          // The self-closing form and the empty <id></id> form are both rewritten to an id item.
          x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
          // <attr format=".." name="android:x"/> in a declare-styleable re-defines a framework attr: aapt v1 refuses
          x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
          // This handles the same re-definition with the attributes in the opposite order.
          x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
          // aapt v1 rejects fractions in <dimen>: say format="fraction" explicitly
          x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
              "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
          // aapt v1 wants an id to exist before "@id/x" is used (aapt2 does not): create it on use
          x = x.replaceAll("([\"\\s>])@id/", "$1@+id/");
        }
        // Inlining runs after the macro definitions are removed, so the uses of a macro are
        // expanded but its definition is not carried over.
        if (x.contains("@macro/")) x = inlineMacros(x, macros);
        // Every dropped name is removed in all three places. Pattern.quote makes a name such as
        // android:x match literally.
        for (String attr : dropAttrs) {
          String qa = Pattern.quote(attr);
          x = x.replaceAll("\\s*<attr\\s+name=\"" + qa + "\"\\s*/>", "");                 // in declare-styleable
          x = x.replaceAll("\\s*<item\\s+name=\"" + qa + "\"\\s*>[^<]*</item>", "");     // style items
          // The name must follow whitespace, so dropping "x" removes ' x="1"' but leaves '
          // app:x="1"' in place.
          x = x.replaceAll("\\s+" + qa + "=\"[^\"]*\"", "");                               // xml attributes
        }
        // Every XML file is written out, whether or not any patch changed it.
        Files.writeString(o, x);
      }
    }
    return out;
  }

  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    // "int attr foo 0x7f010000" -> key "attr foo", value "final int foo = 0x7f010000"
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.trim().split("\\s+", 4);
      // Lines with fewer than four fields, such as blank ones, are skipped.
      if (f.length < 4) continue;
      // The split limit of 4 keeps an array's whole brace list in f[3]: "int[] styleable Foo {
      // 0x1, 0x2 }" becomes "final int[] Foo = new int[] { 0x1, 0x2 }".
      String val = f[0].equals("int[]") ? "new int[] " + f[3] : f[3];
      m.put(f[1] + " " + f[2], "final " + f[0] + " " + f[2] + " = " + val);
    }
    return m;
  }

  static void deleteTree(Path p) throws IOException {
    // A path that does not exist is a no-op, so callers may clear folders that were never created.
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      // Reverse order visits children before their parents, so each folder is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
