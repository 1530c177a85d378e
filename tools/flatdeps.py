#!/usr/bin/env python3
"""Gradle-like ('highest requested version wins', POM dependencyManagement = constraints)
resolution of Android deps from POMs in ~/.m2; prints a flat Maven <dependency> list
(each with exclusions *:*).  Missing POMs are fetched in one batch via a throw-away pom."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            m = re.match(r'(alpha|beta|rc)(\d*)', p)
            out.append((0 if m else 1, {'alpha':0,'beta':1,'rc':2}.get(m.group(1),0) if m else 0, p))
    return out

def pom_path(g, a, v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    d = tempfile.mkdtemp()
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in gavs)
    open(f'{d}/pom.xml','w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f'<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn','-B','-q','-f',f'{d}/pom.xml','dependency:resolve'], stdout=subprocess.DEVNULL)

cache = {}
def read(g, a, v):
    k = (g, a, v)
    if k in cache: return cache[k]
    root = ET.parse(pom_path(g,a,v)).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pe = root.find(NS+'properties')
    if pe is not None:
        for p in pe: props[p.tag.replace(NS,'')] = (p.text or '').strip()
    def interp(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    def deps(el):
        out = []
        if el is None: return out
        for d in el.findall(NS+'dependency'):
            f = lambda t: interp((d.findtext(NS+t) or '').strip())
            scope = f('scope') or 'compile'
            if scope in ('test', 'provided', 'system') or f('optional') == 'true': continue
            if f('type') == 'pom' and scope == 'import': continue
            out.append((f('groupId'), f('artifactId'), f('version').strip('[]').split(',')[0]))
        return out
    packaging = (root.findtext(NS+'packaging') or 'jar').strip()
    dm = root.find(NS+'dependencyManagement')
    res = (packaging, deps(root.find(NS+'dependencies')), deps(dm.find(NS+'dependencies') if dm is not None else None))
    cache[k] = res
    return res

def resolve(roots, forced):
    sel = {}
    for g,a,v in roots: sel[(g,a)] = v
    while True:
        missing = [(g,a,v) for (g,a),v in sel.items() if not os.path.exists(pom_path(g,a,v))]
        if missing:
            fetch(missing)
            still = [x for x in missing if not os.path.exists(pom_path(*x))]
            if still: sys.exit(f'cannot fetch poms: {still}')
        # walk graph from roots with current selection
        req = {}
        seen, stack, cons = set(), [(g,a) for g,a,v in roots], []
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            if not os.path.exists(pom_path(ga[0], ga[1], sel[ga])):
                fetch([(ga[0], ga[1], sel[ga])])
                if not os.path.exists(pom_path(ga[0], ga[1], sel[ga])): sys.exit(f'cannot fetch pom {ga} {sel[ga]}')
            pk, ds, cs = read(ga[0], ga[1], sel[ga])
            for g,a,v in ds:
                if not v: continue
                req.setdefault((g,a), set()).add(v)
                if (g,a) not in sel: sel[(g,a)] = forced.get((g,a), v)
                stack.append((g,a))
            cons += cs
        for g,a,v in cons:
            if (g,a) in seen and v: req.setdefault((g,a), set()).add(v)
        new = {}
        for ga in seen:
            vs = set(req.get(ga, set())) | {v for g,a,v in roots if (g,a)==ga}
            new[ga] = forced.get(ga) or max(vs, key=vkey)
        if new == {ga: sel[ga] for ga in seen}:
            return {ga: sel[ga] for ga in seen}
        sel = new

if __name__ == '__main__':
    roots, forced = [], {}
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line: continue
        force = line.startswith('!')
        g,a,v = line.lstrip('!').split(':')
        if force: forced[(g,a)] = v
        else: roots.append((g,a,v))
    sel = resolve(roots, forced)
    for (g,a),v in sorted(sel.items()):
        pk = read(g,a,v)[0]
        if pk == 'pom': continue
        t = '' if pk in ('jar','bundle','pom') else f'<type>{pk}</type>'
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
