#!/usr/bin/env python3
"""Generate the R classes (app package + one per library package) and a resource
package (resources.ap_) for Robolectric with Debian's aapt (v1), from

  * the app's AndroidManifest.xml and res/ folder(s), and
  * every AAR that Maven resolved (copied as .aar files into one folder).

aapt v1 predates some things that aapt2-era AARs contain; each AAR's res/ is copied
and patched before aapt sees it (see fix_values()).

Also writes com/android/tools/test_config.properties for Robolectric.
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def log(msg):
    print("[aapt_r] " + msg, flush=True)


ID_TAG = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
ID_TAG2 = re.compile(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>")
STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR_IN_STYLEABLE = re.compile(r"<attr\b[^>]*?\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", re.S)


def dedupe_styleable(m):
    seen = set()

    def repl(a):
        name = a.group(1)
        if name in seen:
            return ""
        seen.add(name)
        t = a.group(0)
        if name.startswith("android:"):
            # a format on a framework attr reads to aapt v1 as a second definition
            t = re.sub(r'\s+format="[^"]*"', "", t)
        return t

    return m.group(1) + ATTR_IN_STYLEABLE.sub(repl, m.group(2)) + m.group(3)


ATTR_DEF = re.compile(r"<attr\b([^>]*?)\bname=\"([^\":]+)\"([^>]*?)(?:/>|>(.*?)</attr>)", re.S)


def attr_defs(text):
    """Names of the attrs that a values file defines (with a format or enum/flag values)."""
    return set(m.group(2) for m in ATTR_DEF.finditer(text) if "format=" in m.group(0) or (m.group(4) or "").strip())


def drop_redefined(text, others):
    """An attr that an earlier AAR defines already is only referred to here: aapt v1 refuses a
    second definition that differs (the old support library and AndroidX define the same enums
    with other values)."""
    def ref(m):
        if m.group(2) in others and ("format=" in m.group(0) or (m.group(4) or "").strip()):
            return '<attr name="%s"/>' % m.group(2)
        return m.group(0)

    def in_styleable(m):
        return m.group(1) + ATTR_DEF.sub(ref, m.group(2)) + m.group(3)

    parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
    out = []
    for part in parts:
        if part.startswith("<declare-styleable"):
            out.append(STYLEABLE.sub(in_styleable, part))
        else:
            out.append(ATTR_DEF.sub(lambda m: "" if ref(m) != m.group(0) else m.group(0), part))
    return "".join(out)


def fix_values(text, drop_attrs):
    # aapt2 accepts <id name="x"/>; aapt v1 wants <item type="id" name="x"/>
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = ID_TAG2.sub(r'<item type="id" name="\1"/>', text)
    # aapt2 tolerates an attr listed twice in one declare-styleable; aapt v1 does not
    text = STYLEABLE.sub(dedupe_styleable, text)
    # attributes newer than the framework aapt links against (API 29)
    for a in drop_attrs:
        text = re.sub(r"<item\s+name=\"%s\"[^>]*>.*?</item>" % re.escape(a), "", text, flags=re.S)
        text = re.sub(r"<attr\s+name=\"%s\"\s*/>" % re.escape(a), "", text)
    return text


def copy_res(src, dst, drop_attrs, drop_qualifiers, defined):
    new_defs = set()
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        top = rel.split(os.sep)[0]
        if top != "." and any(re.search(q, top) for q in drop_qualifiers):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dst, rel, f)
            if top.startswith("values") and f.endswith(".xml"):
                with open(s, encoding="utf-8") as fh:
                    t = fix_values(fh.read(), drop_attrs)
                mine = attr_defs(t)
                t = drop_redefined(t, defined)
                with open(d, "w", encoding="utf-8") as fh:
                    fh.write(t)
                new_defs.update(mine)
            elif f.endswith(".xml"):
                # aapt2 creates ids on first use anywhere; aapt v1 wants "@+id/" there
                with open(s, encoding="utf-8") as fh:
                    t = fh.read()
                with open(d, "w", encoding="utf-8") as fh:
                    fh.write(re.sub(r'"@id/', '"@+id/', t))
            else:
                shutil.copyfile(s, d)
    defined.update(new_defs)


def parse_rtxt(text):
    """R.txt lines: 'int TYPE NAME VALUE' or 'int[] styleable NAME { V, V }'. Keeps order."""
    out = {}
    for line in text.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        out[(typ, name)] = (kind, value.strip())
    return out


def write_r(path, pkg, entries):
    by_type = {}
    for typ, name, (kind, value) in entries:
        by_type.setdefault(typ, []).append((name, kind, value))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as fh:
        fh.write("/* Generated by build/aapt_r.py from the library's R.txt and the merged resource table. */\n")
        fh.write("package %s;\n\npublic final class R {\n    private R() {}\n" % pkg)
        for typ in sorted(by_type):
            fh.write("    public static final class %s {\n        private %s() {}\n" % (typ, typ))
            for name, kind, value in by_type[typ]:
                if kind == "int[]":
                    fh.write("        public static final int[] %s = %s;\n" % (name, value))
                else:
                    fh.write("        public static final int %s = %s;\n" % (name, value))
            fh.write("    }\n")
        fh.write("}\n")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--aar-files", required=True, help="folder of .aar files")
    ap.add_argument("--work", required=True)
    ap.add_argument("--manifest", required=True)
    ap.add_argument("--res", action="append", default=[], help="app res folder(s), first wins")
    ap.add_argument("--assets", default=None)
    ap.add_argument("--gen", required=True, help="output folder for R.java files")
    ap.add_argument("--apk", required=True, help="output resources.ap_")
    ap.add_argument("--test-config", default=None, help="output test_config.properties")
    ap.add_argument("--drop-attr", action="append", default=[
        "android:lStar", "lStar", "android:fontVariationSettings_", ])
    ap.add_argument("--drop-qualifier", action="append", default=[r"-v3[0-9]\b", r"-v3[0-9]$"])
    ap.add_argument("--aapt", default="aapt")
    ap.add_argument("--skip-if-in", action="append", default=[],
                    help="source folder: no R is written for a package that has R.java there")
    a = ap.parse_args()

    work = os.path.abspath(a.work)
    if os.path.isdir(work):
        shutil.rmtree(work)
    os.makedirs(work)
    libs = []  # (name, res_dir, package)
    # file names carry the group id; the old support library comes last, so that AndroidX's
    # definitions of the attrs that both have win
    old = ("com.android.support.", "android.arch.")
    aars = sorted((f for f in os.listdir(a.aar_files) if f.endswith(".aar")) if os.path.isdir(a.aar_files) else [],
                  key=lambda f: (f.startswith(old), f))
    defined = set()
    for f in aars:
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(a.aar_files, f)) as z:
            names = z.namelist()
            pkg = None
            if "AndroidManifest.xml" in names:
                m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
                pkg = m.group(1) if m else None
            raw = os.path.join(work, "raw", name)
            members = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            for n in members:
                z.extract(n, raw)
            rtxt = z.read("R.txt").decode("utf-8", "replace") if "R.txt" in names else ""
        res_dir = None
        if members:
            res_dir = os.path.join(work, "res", name)
            copy_res(os.path.join(raw, "res"), res_dir, a.drop_attr, a.drop_qualifier, defined)
        libs.append((name, res_dir, pkg, rtxt))

    app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding="utf-8").read()).group(1)
    pkgs = []
    for _, _, p, _ in libs:
        if p and p != app_pkg and p not in pkgs:
            pkgs.append(p)

    os.makedirs(a.gen, exist_ok=True)
    os.makedirs(os.path.dirname(os.path.abspath(a.apk)), exist_ok=True)
    cmd = [a.aapt, "package", "-f", "-m", "--auto-add-overlay",
           "-M", a.manifest, "-I", FRAMEWORK, "-J", a.gen, "-F", a.apk]
    for r in a.res:
        if os.path.isdir(r):
            cmd += ["-S", r]
    for _, r, _, _ in libs:
        if r:
            cmd += ["-S", r]
    if a.assets and os.path.isdir(a.assets):
        cmd += ["-A", a.assets]
    symbols = os.path.join(work, "symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd += ["--output-text-symbols", symbols]
    with open(os.path.join(work, "aapt-command.txt"), "w") as fh:
        fh.write(" ".join(cmd) + "\n")
    log("%d AARs; running aapt" % len(libs))
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    with open(os.path.join(work, "aapt.log"), "w") as fh:
        fh.write(p.stdout)
    if p.returncode != 0:
        sys.stdout.write(p.stdout[-20000:])
        log("aapt failed (exit %d); full log in %s" % (p.returncode, os.path.join(work, "aapt.log")))
        return p.returncode

    # one R class per library package, holding that library's own symbols (its R.txt)
    # with the ids of the merged table, as the Android Gradle plugin makes them
    merged = parse_rtxt(open(os.path.join(symbols, "R.txt"), encoding="utf-8").read())
    done = set([app_pkg])
    n_written = 0
    for name, _, pkg, rtxt in libs:
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        rel = os.path.join(*pkg.split(".")) + os.sep + "R.java"
        if any(os.path.exists(os.path.join(sd, rel)) for sd in a.skip_if_in):
            log("skip R for %s: the sources have one" % pkg)
            continue
        wanted = parse_rtxt(rtxt)
        write_r(os.path.join(a.gen, rel), pkg, [(t, n, merged[(t, n)]) for (t, n) in wanted if (t, n) in merged])
        n_written += 1
    log("wrote %d library R classes" % n_written)

    if a.test_config:
        os.makedirs(os.path.dirname(a.test_config), exist_ok=True)
        assets = os.path.abspath(a.assets) if a.assets and os.path.isdir(a.assets) else os.path.join(work, "empty-assets")
        os.makedirs(assets, exist_ok=True)
        with open(a.test_config, "w") as fh:
            fh.write("android_merged_manifest=%s\n" % os.path.abspath(a.manifest))
            fh.write("android_resource_apk=%s\n" % os.path.abspath(a.apk))
            fh.write("android_merged_assets=%s\n" % assets)
            fh.write("android_custom_package=%s\n" % app_pkg)
    log("R classes in %s, resources in %s" % (a.gen, a.apk))
    return 0


if __name__ == "__main__":
    sys.exit(main())
