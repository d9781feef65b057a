#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the sources that sources.list names into target/src (main code from src/main/java and the
   stand-ins from stubs/), the one source root that kotlinc and javac read, and the tests it names from
   src/test/java into target/test-src. Files no longer listed are removed there.
2. Makes the resources: the res/ of each unpacked AAR (target/aar/*) and src/main/res are compiled and
   linked by Debian's aapt2 against framework-res.apk into target/resources.apk, with R.java for the app
   package, the project's other R packages and each library package. Debian's aapt2 is older than the
   libraries: their <macro>s are expanded, their -v30+ folders (newer than the framework) dropped, and
   attrs the framework lacks removed.
3. Compiles the protobuf schemas in src/main/proto (lite Java) with the protoc that Maven fetched.
4. Writes the test_config.properties through which Robolectric finds the manifest and resources.

sources.list: one entry a line, a path relative to src/main/java, or stubs/<path>, or test/<path> (under
src/test/java); a folder takes all below it. A line starting with '-' leaves that path out. '#' starts a comment.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
OUT_SRC = os.path.join(TARGET, 'src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the project's code imports besides the manifest's own package.
PROJECT_R_PACKAGES = ['com.norroria', 'com.rennotia.blueparrottsdk', 'com.ixvodor.ixvodor_plugin']
NEWER_THAN_FRAMEWORK = re.compile(r'-v(3\d|[4-9]\d)(\b|$)')
UNKNOWN_ANDROID_ATTRS = re.compile(r'\s*<attr name="android:(lStar)"\s*/>')


def read_list():
    include, exclude = [], []
    with open(os.path.join(ROOT, 'sources.list'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if not line:
                continue
            (exclude if line.startswith('-') else include).append(line.lstrip('-').strip().rstrip('/'))
    return include, exclude


def listed(rel, include, exclude):
    def under(p):
        return rel == p or rel.startswith(p + '/')
    return any(map(under, include)) and not any(map(under, exclude))


def sync(trees, out):
    """Copies each listed .java/.kt file of the trees (base folder, prefix in sources.list) to out."""
    include, exclude = read_list()
    wanted = {}
    for base, prefix in trees:
        for dp, _, files in os.walk(base):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    full = os.path.join(dp, f)
                    rel = os.path.relpath(full, base).replace(os.sep, '/')
                    if listed(prefix + rel, include, exclude):
                        wanted[rel] = full
    for rel, full in wanted.items():
        dst = os.path.join(out, rel)
        st = os.stat(full)
        if os.path.exists(dst):
            d = os.stat(dst)
            if d.st_size == st.st_size and int(d.st_mtime) == int(st.st_mtime):
                continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(full, dst)
    os.makedirs(out, exist_ok=True)
    for dp, _, files in os.walk(out, topdown=False):
        for f in files:
            rel = os.path.relpath(os.path.join(dp, f), out).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(dp, f))
        if not os.listdir(dp) and dp != out:
            os.rmdir(dp)
    print(f'prepare: {len(wanted)} source files in {os.path.relpath(out, ROOT)}')


def unpack_test_aars():
    """Unpacks only the classes of each AAR in target/test-aar-files (on the test class path, no resources)."""
    files = os.path.join(TARGET, 'test-aar-files')
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extract('classes.jar', os.path.join(TARGET, 'test-aar', f[:-len('.aar')]))


def unpack_aars():
    """Unpacks each AAR that dependency:copy put in target/aar-files: its classes and its resources."""
    files = os.path.join(TARGET, 'aar-files')
    for f in sorted(os.listdir(files)):
        dst = os.path.join(TARGET, 'aar', f[:-len('.aar')])
        src = os.path.join(files, f)
        if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        with zipfile.ZipFile(src) as z:
            for n in z.namelist():
                if n in ('classes.jar', 'AndroidManifest.xml', 'R.txt') or n.startswith(('res/', 'libs/')):
                    z.extract(n, dst)
        os.makedirs(os.path.join(dst, 'res'), exist_ok=True)
        if not os.path.exists(os.path.join(dst, 'classes.jar')):
            zipfile.ZipFile(os.path.join(dst, 'classes.jar'), 'w').close()


def stamp(path):
    h = hashlib.sha1()
    for dp, dirs, files in os.walk(path):
        dirs.sort()
        for f in sorted(files):
            p = os.path.join(dp, f)
            st = os.stat(p)
            h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}'.encode())
    return h.hexdigest()


def fix_library_res(src, dst):
    """Copies one library's res/ to dst in a form Debian's aapt2 links against the API 29 framework."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if d == src and NEWER_THAN_FRAMEWORK.search(n)])
    macros = {}
    xmls = [os.path.join(dp, f) for dp, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in xmls}
    for t in texts.values():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
    for p, t in texts.items():
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        while '@macro/' in n:
            n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
        n = UNKNOWN_ANDROID_ATTRS.sub('', n)
        if n != t:
            with open(p, 'w', encoding='utf-8') as f:
                f.write(n)


def aapt2(*args):
    r = subprocess.run(['aapt2', *args], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f'prepare: aapt2 {args[0]} failed')


def library_r(app_r, packages, gen):
    """Writes each library's R with the names its R.txt lists and the ids of the linked apk (as an Android
    build does), rather than every resource of the app in every library package."""
    values, kind = {}, None
    for m in re.finditer(r'public static (?:final )?class (\w+) \{|public static final int(?:\[\])? (\w+)=(\{[^}]*\}|[^;]+);', app_r):
        if m.group(1):
            kind = m.group(1)
        else:
            values[(kind, m.group(2))] = ' '.join(m.group(3).split())
    for package, r_txts in packages.items():
        kinds = {}
        for r_txt in r_txts:
            for line in open(r_txt, encoding='utf-8'):
                parts = line.split()
                if len(parts) >= 3:
                    kinds.setdefault(parts[1], {})[parts[2]] = parts[0]
        out = [f'package {package};', '', 'public final class R {']
        for k in sorted(kinds):
            out.append(f'  public static final class {k} {{')
            for name, typ in sorted(kinds[k].items()):
                v = values.get((k, name), '{}' if typ == 'int[]' else '0')
                out.append(f'    public static final {typ} {name}={v};')
            out.append('  }')
        out.append('}')
        d = os.path.join(gen, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('\n'.join(out) + '\n')


def resources():
    compiled = os.path.join(TARGET, 'res-compiled')
    os.makedirs(compiled, exist_ok=True)
    aar_root = os.path.join(TARGET, 'aar')
    libs, packages = [], {}
    for name in sorted(os.listdir(aar_root)):
        d = os.path.join(aar_root, name)
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m and os.path.exists(os.path.join(d, 'R.txt')):
                packages.setdefault(m.group(1), []).append(os.path.join(d, 'R.txt'))
        res = os.path.join(d, 'res')
        if os.listdir(res):
            zip_ = os.path.join(compiled, name + '.zip')
            mark = zip_ + '.stamp'
            s = stamp(res)
            if not (os.path.exists(mark) and open(mark).read() == s):
                fixed = os.path.join(TARGET, 'res-libs', name)
                fix_library_res(res, fixed)
                aapt2('compile', '--dir', fixed, '-o', zip_)
                open(mark, 'w').write(s)
            libs.append(zip_)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    app_zip = os.path.join(compiled, 'app.zip')
    aapt2('compile', '--dir', app_res, '-o', app_zip)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.apk')
    # Every input is an overlay, so a later one overrides an earlier one and the app's own come last.
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    # Robolectric reads the app's assets from the linked apk.
    aapt2('link', '-o', apk, '-I', FRAMEWORK, '--manifest', manifest, '--java', gen, '--auto-add-overlay',
          '--extra-packages', ':'.join(PROJECT_R_PACKAGES), *[a for z in libs + [app_zip] for a in ('-R', z)],
          *(['-A', assets] if os.path.isdir(assets) else []))
    # AppResources (us.zoom.videomeetings) names R's resources through subclasses of R's nested classes.
    r_java = os.path.join(gen, 'us', 'zoom', 'videomeetings', 'R.java')
    t = open(r_java, encoding='utf-8').read()
    open(r_java, 'w', encoding='utf-8').write(t.replace('public static final class', 'public static class'))
    library_r(t, packages, gen)
    conf = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={apk}\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package=us.zoom.videomeetings\n')
    print(f'prepare: resources linked, R for {len(PROJECT_R_PACKAGES) + len(packages) + 1} packages')


def protos():
    proto_dir = os.path.join(ROOT, 'src', 'main', 'proto')
    gen = os.path.join(TARGET, 'generated-sources', 'proto')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(proto_dir) for f in fs if f.endswith('.proto')]
    if not files:
        return
    protoc = os.path.join(TARGET, 'protoc', 'protoc.exe')
    os.chmod(protoc, 0o755)
    r = subprocess.run([protoc, f'--proto_path={proto_dir}', f'--java_out=lite:{gen}', *sorted(files)])
    if r.returncode != 0:
        sys.exit('prepare: protoc failed')
    print(f'prepare: {len(files)} proto files compiled')


if __name__ == '__main__':
    sync([(SRC, ''), (STUBS, 'stubs/')], OUT_SRC)
    sync([(os.path.join(ROOT, 'src', 'test', 'java'), 'test/')], os.path.join(TARGET, 'test-src'))
    unpack_aars()
    unpack_test_aars()
    protos()
    resources()
